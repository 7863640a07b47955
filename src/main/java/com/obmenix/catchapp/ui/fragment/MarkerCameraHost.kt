package com.obmenix.catchapp.ui.fragment

/**
 * Callbacks the host implements for the exposure up, exposure down and flash toggle actions.
 */
interface MarkerCameraHost {
    fun onExposureUp()
    fun onExposureDown()
    fun onToggleFlash()

}
