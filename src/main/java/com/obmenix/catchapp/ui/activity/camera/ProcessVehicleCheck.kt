/*
 * Closes the progress dialog, then warns when the processed count is zero, asks for profiles, or
 * continues with an empty profile list. It asks only on the default profile, when the default
 * account allows duplicate vehicles and more than one profile is active.
 */
package com.obmenix.catchapp.ui.activity.camera

import androidx.fragment.app.DialogFragment
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.MultiProfileSelectionDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Finishes vehicle processing, offering a multi-profile selection when duplicate vehicles are enabled.
 */
internal fun CameraFragmentBase.processVehicleCheck(
  progressDialog: ProgressDialog,
  processedVehicleCount: AtomicInteger,
  defaultAccount: UserEntity?,
  activeProfileList: List<String>,
  vehicle: VehicleEntity?,
  offerToAddToLibrary: Boolean
) {
  // Returns when detached or when the activity is destroyed, because requireActivity, getString
  // and the dialogs below need a live activity.
  if (activity == null || requireActivity().isDestroyed) return
  progressDialog.dismiss()
  val isDefaultProfile = cameraViewModel.profileId == "DEFAULT_PROFILE_ID"
  if (processedVehicleCount.get() == 0) {
    ConfirmationDialog(
      requireContext(),
      R.string.title_no_cgt,
      getString(R.string.alert_no_cgt_found),
      R.string.action_ok
    ).show()
  } else if (isDefaultProfile && defaultAccount?.isDuplicateVehicleEnabled == true && activeProfileList.size > 1) {
    // A selection dialog already shown under this tag is dismissed first, so only one stays on
    // screen.
    val shownDialog = childFragmentManager.findFragmentByTag(MultiProfileSelectionDialog.className) as? DialogFragment
    shownDialog?.dismissAllowingStateLoss()
    val selectionDialog = MultiProfileSelectionDialog.newInstance(vehicle?.profileId)
    // Type 1 carries the chosen profile ids as data; any other type closes the dialog and reports
    // failure.
    selectionDialog.setCallback { result ->
      if (result.type == 1) {
        setVehicleOnProcessing(result.data as List<String>, offerToAddToLibrary)
      } else {
        selectionDialog.dismissAllowingStateLoss()
        showError(getString(R.string.long_process_failed))
      }
    }
    selectionDialog.show(childFragmentManager, MultiProfileSelectionDialog.className)
  } else {
    setVehicleOnProcessing(emptyList<String>(), offerToAddToLibrary)
  }
}
