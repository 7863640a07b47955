/*
 * Feeds user settings into a camera fragment: a lifecycle-bound observer keeps the latest non-null
 * settings and applies their label sensitivity to the rotation sensor, while a one-off fetch of
 * settings plus vehicle features goes to the result handler.
 */
package com.obmenix.catchapp.ui.activity.camera

import androidx.lifecycle.Observer
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.relation.UserSettingsAndVehicleFeatures
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.repository.Result

fun CameraFragmentBase.observeUserSettings() {
    // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
    cameraViewModel.userSettings.observe(viewLifecycleOwner, Observer { userAndSettings ->
        if (userAndSettings != null) {
            this.userAndSettings = userAndSettings
            rotationSensor?.setScale(userAndSettings.cameraLabelsSensitivity)
        }
    })
    cameraViewModel.getUserSettingsAndVehicleFeatures { result ->
        handleUserSettingsResult(result)
    }
}

internal fun CameraFragmentBase.handleUserSettingsResult(result: Result<*>) {
    Logger.logDebug(getLogTag(), "getUserSettingsAndVehicleFeatures() - result: $result")
    // Type 1 is success; only -1 shows an error, and any other type returns silently.
    if (result.type != 1) {
        if (result.type == -1) {
            showError(StatusCode.getMessage(result.errorCode))
        }
        return
    }
    if (activity?.isDestroyed == true) {
        return
    }
    startBlinkAnimation()
    updateCameraUi(
            (result.data as UserSettingsAndVehicleFeatures).features,
            (result.data as UserSettingsAndVehicleFeatures).userAndSettings
    )
}
