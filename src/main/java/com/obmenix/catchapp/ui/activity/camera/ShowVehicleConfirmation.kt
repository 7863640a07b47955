/*
 * Closes any showing progress dialog and selects the first created vehicle position in the
 * gallery. It then returns a confirmation dialog whose text joins the title with the formatted
 * list of positions.
 */
package com.obmenix.catchapp.ui.activity.camera

import androidx.appcompat.app.AlertDialog
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.util.StringUtils

internal fun CameraFragmentBase.showVehicleConfirmation(progressDialog: ProgressDialog, vehiclePositions: List<Int>): AlertDialog {
    if (progressDialog.isShowing) {
        progressDialog.dismiss()
    }
    // Throws if vehiclePositions is empty, so callers must pass at least one position.
    galleryAdapter?.selectByPosition(vehiclePositions[0])
    val title = getString(R.string.vehicle_created_title)
    val vehicleName = getString(R.string.capture_vehicle_created)
    val content = "$title ${String.format(vehicleName, StringUtils.joinNames(vehiclePositions))}"
    return ConfirmationDialog(requireContext(), R.string.vehicle_created_title, content, R.string.ok).show()
}
