/*
 * Dismisses a showing progress dialog unless the activity is missing or destroyed. It then shows
 * and returns a warning dialog stating the image count as the processing cost and maxImages as the
 * available tokens.
 */
package com.obmenix.catchapp.ui.activity.camera

import androidx.appcompat.app.AlertDialog
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog

internal fun CameraFragmentBase.showVehicleTokenWarning(progressDialog: ProgressDialog, numImages: Int, maxImages: Float): AlertDialog {
    val activity = activity
    if (activity != null) {
        if (!activity.isDestroyed && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
    val msg = String.format(
            "%s.\n%s.\n%s",
            getString(R.string.vehicle_deleted_model_processing),
            getString(R.string.processing_cost_label) + ": $numImages",
            getString(R.string.available_tokens_label) + ": $maxImages"
    )
    // requireContext() throws if the fragment is detached, unlike the null-tolerant activity check
    // above.
    return ConfirmationDialog(requireContext(), R.string.warning_no_models, msg, R.string.ok).show()
}
