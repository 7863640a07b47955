/*
 * Wires the camera control buttons to a MarkerCameraHost and shows flash and exposure state in
 * those views. The host is attached with setCameraHost and cleared with release. Every click
 * handler uses a null-safe call, so clicks before attach or after release do nothing.
 */
package com.obmenix.catchapp.ui.fragment

import android.util.Range
import androidx.camera.core.ImageCapture
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentCameraMarkerBinding

class MarkerCameraControlsImpl(
    private val binding: FragmentCameraMarkerBinding
) : MarkerCameraControls {

    private var cameraHost: MarkerCameraHost? = null

    init {
        // The capture button forwards to onExposureUp and the retake button to onExposureDown.
        binding.cameraControls.flashButton.setOnClickListener { this.cameraHost?.onToggleFlash() }
        binding.cameraControls.captureButton.setOnClickListener { this.cameraHost?.onExposureUp() }
        binding.cameraControls.retakeButton.setOnClickListener { this.cameraHost?.onExposureDown() }
    }

    override fun setFlashMode(flashMode: Int) {
        // Any mode other than on or off, for example FLASH_MODE_AUTO, shows the auto icon.
        when (flashMode) {
            ImageCapture.FLASH_MODE_ON -> {
                binding.cameraControls.flashButton.setImageResource(R.drawable.ic_baseline_flash_on_24_wt)
            }
            ImageCapture.FLASH_MODE_OFF -> {
                binding.cameraControls.flashButton.setImageResource(R.drawable.ic_baseline_flash_off_24_wt)
            }
            else -> {
                binding.cameraControls.flashButton.setImageResource(R.drawable.ic_baseline_flash_auto_24_wt)
            }
        }
    }

    /**
     * The range is ignored, so the step is 1 for every range.
     */
    override fun getExposureStep(range: Range<*>): Float {
        return 1f
    }

    override fun updateExposure(exposureIndex: Int, range: Range<*>) {
        // The raw index is shown as given, for example 2 shows "EV: 2"; the range is not used.
        binding.cameraControls.exposureText.text = "EV: $exposureIndex"
    }

    fun setCameraHost(cameraHost: MarkerCameraHost) {
        this.cameraHost = cameraHost
    }

    fun setMessage(message: String) {
        binding.cameraControls.messageText.text = message
    }

    override fun release() {
        // The listeners stay attached, but with no host they have no effect.
        this.cameraHost = null
    }


}
