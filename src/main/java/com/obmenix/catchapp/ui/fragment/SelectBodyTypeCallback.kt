/*
 * Links the body type selection dialog to vehicle creation. Dismissing the dialog also closes the
 * progress dialog, which ends the flow. Choosing a type closes only the selection fragment and
 * passes the progress dialog on to createVehicle together with the VIN.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.DialogInterface
import com.obmenix.catchapp.network.model.vehicle.BodyType
import com.obmenix.catchapp.ui.dialog.ProgressDialog

class SelectBodyTypeCallback(
    private val fragment: BodyTypesSelectionFragment,
    private val base: NewVehicleFragmentBase,
    private val vin: String,
    private val progressDialog: ProgressDialog?
) : BodyTypesSelectionFragment.BodyTypeSelectionCallback {

    override fun onDialogDismissed(dialog: DialogInterface?) {
        progressDialog?.dismiss()
        fragment.dismissAllowingStateLoss()
    }

    override fun onBodyTypeSelected(bodyType: BodyType) {
        // The progress dialog stays open and goes on with the vehicle creation.
        fragment.dismissAllowingStateLoss()
        base.createVehicle(vin, bodyType, progressDialog)
    }
}
