/*
 * Declares the camera UI operations for flash, exposure display and releasing callbacks.
 */
package com.obmenix.catchapp.ui.fragment

import android.util.Range

interface MarkerCameraControls {

    fun setFlashMode(flashMode: Int)

    fun getExposureStep(range: Range<*>) : Float

    fun updateExposure(exposureIndex: Int, range: Range<*>)

    fun release()

}
