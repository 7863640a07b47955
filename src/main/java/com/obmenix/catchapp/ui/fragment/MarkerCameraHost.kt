package com.obmenix.catchapp.ui.fragment

/**
 * Callbacks the host implements for the capture, retake and close actions.
 */
interface MarkerCameraHost {
    fun onCapture()
    fun onRetake()
    fun onClose()

}
