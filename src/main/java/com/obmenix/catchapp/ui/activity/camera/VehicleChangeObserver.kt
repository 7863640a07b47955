/*
 * Stores each observed vehicle on the fragment, including null, and calls onVehicleChanged only
 * for a non-null value.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.view.View
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.db.relation.VehicleWithFile

class VehicleChangeObserver(
	private val base: CameraFragmentBase,
	private val view: View,
	private val settings: UserAndSettings?
):
    Function1<VehicleWithFile?, Unit> {
    override fun invoke(vehicle: VehicleWithFile?) {
        Logger.logDebug(base.getLogTag(), "vehicleLiveData.observe")
		// This is assigned first, so TargetListObserver and onVehicleChanged read the new vehicle.
		base.vehicleWithFile = vehicle
        base.vehicleWithFile?.let {
            base.onVehicleChanged(it, view, settings)
        }
    }
}
