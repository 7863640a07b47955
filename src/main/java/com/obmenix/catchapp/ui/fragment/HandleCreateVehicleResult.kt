package com.obmenix.catchapp.ui.fragment

import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.vehicle.Vehicle
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.dialog.ProgressDialog

internal fun NewVehicleFragmentBase.handleCreateVehicleResult(
    result: Result<*>,
    vin: String,
    all: List<Vehicle>?,
    progressDialog: ProgressDialog,
    name: String?
) {
    // type 1 is success, -1 an error with a message; any other type only closes the progress
    // dialog.
    if (result.type == 1) { //success - API response
        val vehicles = result.data as List<Vehicle>?
        if (vehicles.isNullOrEmpty()) { //no vehicles in the results -- let user decide the body type
            // The progress dialog is left open here and handed on to the body type selection.
            selectBodyType(vin, all, progressDialog)
        } else { //vehicles with the same vin were found -- let user decide
            proceedWithDuplicates(name, vin, vehicles, all)
            progressDialog.dismiss()
        }
    } else { //request error
        if (result.type == -1) { // error retrieving similar vehicles
            //show error message
            showMessage(StatusCode.getMessage(result))
        }
        progressDialog.dismiss()
    }
}
