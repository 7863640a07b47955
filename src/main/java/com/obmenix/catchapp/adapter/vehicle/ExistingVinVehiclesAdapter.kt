/*
 * Lists vehicles that share a VIN. Each row shows the creation time as its title and the VIN, plus
 * preset and profile names for copies, as its subtitle, with a preview image. The vehicle list is
 * fixed when the adapter is built. Rows for another user's vehicle show extra content and a
 * divider and ignore taps; the current user's rows send taps to the callback. The preview comes
 * from the vehicle's cleared folder under userDir, or else from the cover image's preview file.
 */
package com.obmenix.catchapp.adapter.vehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowVehicleDialogBinding
import com.obmenix.catchapp.network.model.vehicle.Vehicle
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class ExistingVinVehiclesAdapter(
    private val userId: String,
    private val glide: RequestManager,
    private val userDir: File,
    private val vehicles: List<Vehicle>?,
    private val callback: RecyclerCallback<Vehicle>?,
) : RecyclerView.Adapter<ExistingVinVehiclesAdapter.ExistingVinVehicleViewHolder>() {

    /**
     * All rows share this formatter. It renders the day, month and year separated by dots, then a
     * trailing dot and the 24-hour time.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy. HH:mm", Locale.getDefault())

    override fun onBindViewHolder(holder: ExistingVinVehicleViewHolder, position: Int) {
        // If the list is null or too short, the holder keeps whatever it showed before.
        if (vehicles != null && vehicles.size > position) {
            holder.bind(userId, glide, vehicles[position], dateFormat, userDir, callback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExistingVinVehicleViewHolder =
        ExistingVinVehicleViewHolder.create(parent)

    override fun getItemCount(): Int = vehicles?.size ?: 0

    class ExistingVinVehicleViewHolder(
        private val binding: RowVehicleDialogBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            userId: String,
            glide: RequestManager?,
            vehicle: Vehicle,
            sdf: SimpleDateFormat,
            userDir: File,
            callback: RecyclerCallback<Vehicle>?,
        ) {
            with(binding) {
                val vehicleInfo: VehicleInfo = vehicle.vehicleInfo
                val sb = StringBuilder()
                sb.append(vehicleInfo.vin)
                // Names are added only for copied vehicles, and the VIN gets no separator. With
                // preset name P, the subtitle is the VIN followed directly by P and a newline.
                if (vehicleInfo.copyVehicleId != null) {
                    vehicleInfo.preset?.let { preset ->
                        preset.name?.let { name ->
                            sb.append(name)
                            sb.append('\n')
                        }
                    }
                    vehicleInfo.profile?.let { profile ->
                        profile.name?.let { name ->
                            sb.append(name)
                            sb.append('\n')
                        }
                    }
                }
                val subtitle = sb.toString()
                titleText.text = sdf.format(vehicleInfo.createdAt)
                subtitleText.text = subtitle
                // A vehicle counts as another user's when its userId differs from the adapter's
                // userId.
                val isOtherUsersVehicle = userId != vehicle.userId
                contentLayout.visibility = if (isOtherUsersVehicle) View.VISIBLE else View.GONE
                divider.visibility = if (isOtherUsersVehicle) View.VISIBLE else View.GONE
                root.setOnClickListener { v ->
                    if (!isOtherUsersVehicle && callback != null) {
                        callback.onItemClick(vehicle, absoluteAdapterPosition, itemView)
                    }
                }
                // glide
                val previewPath = with(findClearedFile(vehicle, userDir)) {
                    this?.absolutePath ?: (vehicle.coverImage?.previewFile?.path)
                } ?: ""
                glide?.load(previewPath)
                    ?.placeholder(R.drawable.ic_image_placeholder)
                    ?.error(R.drawable.ic_image_placeholder)
                    ?.into(icon)
            }
        }

        private fun findClearedFile(vehicle: Vehicle, userDir: File): File? {
            // This resolves to userDir/<vehicleInfo.id>/cleared/.
            val dir = File(userDir, vehicle.vehicleInfo.id + File.separator + "cleared/")
            if (!dir.exists()) {
                return null
            }
            // listFiles returns null if the directory can't be read. It doesn't guarantee an
            // order, so files[0] is whichever entry it lists first.
            val files = dir.listFiles()
            return if (files == null || files.isEmpty()) null
            else files[0]
        }

        companion object {

            fun create(parent: ViewGroup): ExistingVinVehicleViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowVehicleDialogBinding.inflate(layoutInflater, parent, false)
                return ExistingVinVehicleViewHolder(binding)
            }
        }
    }
}
