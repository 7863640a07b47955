/*
 * Runs the fragment's camera-state callback on the main dispatcher and suspends until it returns.
 */
package com.obmenix.catchapp.ui.activity.camera

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshCameraState(
	base: CameraFragmentBase
) {
    withContext(Dispatchers.Main) {
        base.onCameraStateChanged()
    }
}
