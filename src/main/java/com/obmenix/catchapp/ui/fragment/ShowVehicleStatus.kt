package com.obmenix.catchapp.ui.fragment

import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.dialog.ProgressDialog

// Shows the message for the result's status code
internal fun NewVehicleFragmentBase.showVehicleStatus(result: Result<*>, dialog: ProgressDialog) {
    // The message comes from the error code alone, whatever the result type.
    showMessage(StatusCode.getMessage(result.errorCode))
    // Dismiss progress bar
    dialog.dismiss()
}
