package com.obmenix.catchapp.ui.activity.camera

import android.os.Bundle
import android.util.Range
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.camera.core.ImageCapture
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.db.relation.UserAndSettings
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The camera screen: CameraFragmentBase with its indicators (level, exposure, flash) and the
 * controls that follow the user's settings and the selected target.
 */
@ExperimentalCamera2Interop
class CameraFragment : CameraFragmentBase() {
    private var controls: View? = null
    private var settings: UserAndSettings? = null

    /** The controls follow once the user's settings and the vehicle's features are loaded. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getString("vehicleId") != null) observeUserSettings()
    }

    /** One compensation index a tap. */
    override fun getExposureStep(range: Range<Int>): Float = 1f

    /** Shows the flash mode of the capture use case. */
    override fun refreshCameraUi() {
        val flashMode = imageCapture?.flashMode ?: return
        controls?.findViewById<ImageButton>(R.id.flashlight)?.setImageResource(
            when (flashMode) {
                ImageCapture.FLASH_MODE_ON -> R.drawable.ic_baseline_flash_on_24_wt
                ImageCapture.FLASH_MODE_OFF -> R.drawable.ic_baseline_flash_off_24_wt
                else -> R.drawable.ic_baseline_flash_auto_24_wt
            }
        )
    }

    /** Static and fillable targets are not photographed: no exposure and flash for them. */
    override fun updateTargetControls(target: TargetAndImageFile?, controlsView: View) {
        val photographed = target?.targetType != TargetType.STATIC && target?.targetType != TargetType.FILLABLE
        controlsView.findViewById<View>(R.id.exposure_container).isVisible = photographed
        controlsView.findViewById<View>(R.id.flashlight).isVisible = photographed
    }

    /** The preset label, the gallery's targets and the vehicle's state follow the view model. */
    override fun bindControls(controlsView: View) {
        controls = controlsView
        viewLifecycleOwner.lifecycleScope.launch { observeCameraUi(this@CameraFragment, controlsView, settings) }
    }

    override fun onCameraStateChanged() = refreshCameraUi()

    /** The level: roll and pitch in degrees, in the error colour while out of range. */
    override fun updateIndicator(yaw: Float, pitch: Float, isValid: Boolean, controlsView: View) {
        controlsView.findViewById<TextView>(R.id.second_textView)?.apply {
            text = String.format(Locale.ROOT, "%.0f° / %.0f°", yaw, pitch)
            setTextColor(resources.getColor(if (isValid) R.color.indicator_active else R.color.colorError, null))
        }
    }

    override fun updateExposureIndicator(exposureIndex: Float, range: Range<Int>, controlsView: View) {
        controlsView.findViewById<TextView>(R.id.first_textView)?.text =
            String.format(Locale.ROOT, "%+.0f", exposureIndex)
    }

    /** A user whose capture is locked keeps the camera that the screen opens with. */
    override fun setupUserControls(userAndSettings: UserAndSettings?, controlsView: View) {
        settings = userAndSettings
        controlsView.findViewById<View>(R.id.camera_switch_button).isVisible = userAndSettings?.lockCameraCapture != true
    }
}
