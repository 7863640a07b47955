/*
 * Shows a dialog listing the vehicles that already carry this VIN. Picking one of them goes to
 * onExistingVehicleSelected. Entering a different VIN starts creation through
 * createVehicleWithNewVin, using the full vehicle list captured when this function was called.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.Context
import com.obmenix.catchapp.network.model.vehicle.Vehicle
import com.obmenix.catchapp.ui.dialog.ExistingVinVehiclesDialog

internal fun NewVehicleFragmentBase.showDuplicateVehicles(
    context: Context,
    vin: String,
    name: String?,
    vehicles: List<Vehicle>,
    all: List<Vehicle>
) {
    ExistingVinVehiclesDialog(
        context,
        vin,
        name,
        vehicles,
        object : ExistingVinVehiclesDialog.ExistingVinVehicleCallback {
            override fun onVehicleSelected(vehicleModel: Vehicle) {
                onExistingVehicleSelected(vehicleModel)
            }

            override fun onNewVinSelected(newVin: String) {
                createVehicleWithNewVin(newVin, all)
            }
        }
    ).show()
}
