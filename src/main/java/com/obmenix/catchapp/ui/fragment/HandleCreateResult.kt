/*
 * Maps a vehicle-creation result onto the screen. A success with data opens that vehicle's info.
 * An error shows either a vehicle-exists dialog or a snackbar with the status-code message.
 */
package com.obmenix.catchapp.ui.fragment

import com.obmenix.catchapp.R
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.repository.Result

internal fun NewVehicleFragmentBase.handleCreateResult(result: Result<*>) {
    // Type 1 needs non-null data. Type -1 is an error. Any other type, or type 1 with null data,
    // leaves the screen unchanged.
    if (result.type == 1 && result.data != null) {
        // Success
        onVehicleInfoSelected(result.data as VehicleInfo)
    } else if (result.type == -1) {
        // Error
        if (result.errorCode == 21) {
            // Show popup
            showInfoDialog(
                R.string.title_vehicle_exists, R.string.message_vehicle_exists,
                R.string.action_see
            )
        } else {
            // Show error message
            showSnackbar(
                getString(R.string.title_vehicle_creation_error) + ": " + StatusCode.getMessage(
                    result.errorCode
                ), requireBinding.containerLayout
            )
        }
    }
}
