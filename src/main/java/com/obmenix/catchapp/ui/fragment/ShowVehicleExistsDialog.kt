/*
 * Shows a confirmation dialog for an existing vehicle and closes the progress dialog right away.
 */
package com.obmenix.catchapp.ui.fragment

import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog

internal fun NewVehicleFragmentBase.showVehicleExistsDialog(
    title: String,
    message: String,
    vin: String,
    plate: String,
    dialog: ProgressDialog
) {
    ConfirmationDialog(requireContext(), title, message) {
        // Confirming verifies by VIN and plate with a null progress dialog, since the original one
        // is already dismissed.
        verifyVehicle(
            vin,
            plate,
            null
        )
    }.show()
    // Dismiss progress bar
    dialog.dismiss()
}
