/*
 * Adapts a shared vehicle list screen for the vehicles tab. It supplies the font, and swaps the
 * action bar with the frame when selection mode changes. It opens the chosen vehicle in the camera
 * screen and wires five buttons to actions from the base class. Whenever the selection or the mode
 * changes, it loads profile groups and DMS vehicles on a background thread, then shows or hides
 * the edit and upload buttons on the main thread.
 */
package com.obmenix.catchapp.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.relation.VehicleWithFile
import com.obmenix.catchapp.service.tracker.ScreenName
import com.obmenix.catchapp.ui.activity.camera.CameraActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ScreenName(name = "vehicles")
class VehiclesFragment: VehicleFragmentBase() {

    /**
     * Resolved again on every read; requireContext throws if the fragment is detached, and the !!
     * throws if the font cannot be loaded.
     */
    override val typeface: Typeface
        get() = ResourcesCompat.getFont(requireContext(), R.font.rubik)!!

    /**
     * Re-checks the button visibility after the swap; adapter!! throws if no adapter has been set
     * yet.
     */
    override fun setSelectionMode(selectionModeState: Boolean) {
        binding.linearLayout.visibility = if (selectionModeState) View.VISIBLE else View.GONE
        binding.frame.visibility = if (!selectionModeState) View.VISIBLE else View.GONE
        toggleEditButtonVisibility(adapter!!.getSelectionMap())
    }

    /**
     * Does nothing when there is no adapter or the adapter is not in selection mode.
     */
    override fun exitSelectionMode() {
        adapter?.let {
            if(it.isSelectionMode()) {
                Logger.logDebug(logTag, "handleOnBackPressed() - checksVisible")
                adapter?.setSelectionMode(false)
            }
        }
    }

    override fun onSelectionChanged(selectionMap: Map<String, VehicleEntity>) {
        toggleEditButtonVisibility(selectionMap)
    }

    override fun openVehicle(item: VehicleWithFile) {
        val vehicle = item.vehicle

        // An item without a vehicle is silently ignored.
        if(vehicle != null) {
            CameraActivity.start(requireContext(), vehicle.id)
        }
    }

    private fun toggleEditButtonVisibility(selectionMap: Map<*,*>?) {
        // A null map leaves both buttons in their current state.
        if (selectionMap == null) {
            return
        }
        // The entries are read before the coroutine starts, so the count checked later is the one
        // at call time.
        val entries = selectionMap.entries
        // Loading runs on IO, and the view is touched only after switching back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val profileGroup = viewModel.loadProfileGroups()
            val dmsVehicles = viewModel.loadDmsVehicles()
            withContext(Dispatchers.Main) {
                // Upload needs a single profile group and DMS vehicles; edit needs a single selected vehicle
                binding.fifthButton.visibility = if(profileGroup.size == 1 && dmsVehicles.isNotEmpty()) View.VISIBLE else View.GONE
                // For example, one profile group with two selected vehicles hides the edit button,
                // while the upload button stays visible if any DMS vehicles exist.
                binding.thirdButton.visibility = if(profileGroup.size == 1 && entries.size == 1) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first button acts like the system back press, and the remaining buttons start the
        // base class's delete, edit, process and upload actions.
        binding.firstButton.setOnClickListener {
            handleBackPress()
        }
        binding.secondButton.setOnClickListener {
            deleteVehicles()
        }
        binding.thirdButton.setOnClickListener {
            editVehicle()
        }
        binding.fourthButton.setOnClickListener {
            processVehicles()
        }
        binding.fifthButton.setOnClickListener {
            uploadVehiclesToDms()
        }
    }
}
