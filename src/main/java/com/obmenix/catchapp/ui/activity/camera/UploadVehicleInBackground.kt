/*
 * Queues an upload of the current vehicle id for the selected profiles, then tells the user with a
 * short toast.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.widget.Toast
import com.obmenix.catchapp.R
import com.obmenix.catchapp.worker.UploadUseCase

/**
 * Sends the current vehicle to the upload worker.
 */
internal fun CameraFragmentBase.uploadVehicleInBackground(selectedProfiles: List<String>, offerToAddToLibrary: Boolean) {
  val vehicles = listOf(cameraViewModel.vehicleId)
  // The profile list, even when empty, and the library flag go straight to the use case.
  UploadUseCase(requireContext(), vehicles, selectedProfiles, addToLibrary = offerToAddToLibrary).enqueueUploadAndProcess()
  Toast.makeText(activity, getString(R.string.toast_vehicle_sent_to_upload), Toast.LENGTH_SHORT).show()
}
