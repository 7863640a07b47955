/*
 * Shows a fullscreen, non-cancellable list of vehicles already registered under a VIN, letting the
 * user pick one or continue with the VIN as a new vehicle. The vehicles are reordered and handed
 * to a list adapter. An item tap reports the vehicle through onVehicleSelected and dismisses. The
 * second button reports the VIN through onNewVinSelected and dismisses, while the first button
 * only dismisses.
 */
package com.obmenix.catchapp.ui.dialog

import android.app.AlertDialog
import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.vehicle.ExistingVinVehiclesAdapter
import com.obmenix.catchapp.databinding.DialogExistingVinVehiclesBinding
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.Vehicle

class ExistingVinVehiclesDialog(
    context: Context,
    userId: String,
    vin: String,
    vehicles: List<Vehicle>,
    callback: ExistingVinVehicleCallback?
) : AlertDialog(context, R.style.FullscreenAlertDialog) {
    interface ExistingVinVehicleCallback {
        fun onVehicleSelected(vehicleModel: Vehicle)
        fun onNewVinSelected(vin: String)
    }

    private val binding: DialogExistingVinVehiclesBinding = DialogExistingVinVehiclesBinding.inflate(layoutInflater)

    init {
        // Newest first, with the user's own vehicles moved to the top
        val vehiclesToShow = vehicles.sortedByDescending { it.createdAt }.sortedByDescending {
            it.userId == userId
        }
        val vehiclesAdapter = ExistingVinVehiclesAdapter(
            userId,
            Glide.with(this.context),
            ServiceLocator.instance.getPicturesDir()!!,
            vehiclesToShow,
            RecyclerCallback { item: Vehicle, _, _ ->
                callback?.onVehicleSelected(item)
                dismiss()
            }
        )
        binding.vehiclesList.adapter = vehiclesAdapter
        binding.vehiclesList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        setView(binding.root)
        // Back presses and outside taps do not close it, so it closes only through an item tap or
        // one of the two buttons.
        setCancelable(false)

        binding.secondButton.setOnClickListener {
            callback?.onNewVinSelected(vin)
            dismiss()
        }
        binding.firstButton.setOnClickListener {
            // Closes without calling the callback, so neither choice is reported.
            dismiss()
        }
    }

}
