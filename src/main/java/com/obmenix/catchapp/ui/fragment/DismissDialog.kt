/*
 * Closes the progress dialog passed in by the caller.
 */
package com.obmenix.catchapp.ui.fragment

import com.obmenix.catchapp.ui.dialog.ProgressDialog

// Dismisses the progress dialog
internal fun NewVehicleFragmentBase.dismissProgress(dialog: ProgressDialog) {
    dialog.dismiss()
}
