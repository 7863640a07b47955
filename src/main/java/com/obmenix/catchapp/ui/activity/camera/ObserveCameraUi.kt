/*
 * Connects three LiveData sources of the camera view model to the fragment's view lifecycle, so
 * updates stop when that view is destroyed. The vehicle and target observers both receive the same
 * settings.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.view.View
import android.widget.TextView
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.relation.UserAndSettings

suspend fun observeCameraUi(
	base: CameraFragmentBase,
	view: View,
	settings: UserAndSettings?
) {
	base.cameraViewModel.cameraPreset
        .observe(base.viewLifecycleOwner) { value: CameraPresetEntity? ->
            if (value != null) {
                // A null preset leaves the previous label text in place.
                view.findViewById<TextView>(R.id.text_view_preset_label).text = value.name
            }
        }
    base.cameraViewModel.getTargetImages().observe(
		base.viewLifecycleOwner,
		TargetListObserver(
			base,
			settings
		)
	)
    base.cameraViewModel.vehicleWithFile.observe(
		base.viewLifecycleOwner,
		VehicleChangeObserver(
			base,
			view,
			settings
		)
	)
}
