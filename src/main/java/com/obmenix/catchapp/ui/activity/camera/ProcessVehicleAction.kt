/*
 * Callback that calls processVehicle on the fragment, passing false.
 */
package com.obmenix.catchapp.ui.activity.camera

class ProcessVehicleAction(
	private val base: CameraFragmentBase
) :() -> Unit {
    override fun invoke() {
		base.processVehicle(false)
    }
}
