/*
 * Passes VIN, plate and progress dialog straight to verifyVehicle.
 */
package com.obmenix.catchapp.ui.fragment

import com.obmenix.catchapp.ui.dialog.ProgressDialog

internal fun NewVehicleFragmentBase.verifyVehicleOnDms(
    vin: String,
    plate: String,
    dialog: ProgressDialog
) {
    verifyVehicle(vin, plate, dialog)
}
