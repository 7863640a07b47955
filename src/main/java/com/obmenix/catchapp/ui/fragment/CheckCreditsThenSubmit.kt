package com.obmenix.catchapp.ui.fragment

import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog

// Checks whether user has enough credits, otherwise shows a popup
internal fun NewVehicleFragmentBase.checkCreditsThenSubmit(
    settings: UserAndSettings,
    dialog: ProgressDialog
) {
    // Check if user has enough credits
    if (settings.credits >= viewModel.getSpeed().toInt()) {
        // Equal credits are enough; the progress dialog is passed on here, not dismissed.
        submitWithPlateText(settings, dialog)
    } else {
        // Skip the popup when the fragment is detached or its activity is destroyed, since
        // requireActivity would throw.
        if (!(activity == null || requireActivity().isDestroyed)) {
            // Credit popup
            ConfirmationDialog(
                requireActivity(),
                R.string.action_no_credits,
                getString(R.string.action_no_credits_message),
                R.string.action_show_packages
            ).show()
        }
        // Dismiss progress dialog
        dialog.dismiss()
    }
}
