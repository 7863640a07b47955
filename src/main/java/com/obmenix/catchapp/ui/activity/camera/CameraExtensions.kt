package com.obmenix.catchapp.ui.activity.camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import java.util.Locale

/**
 * Chooses among the device's back cameras (main, wide, tele lenses). The camera fragment binds its
 * use cases with the filter handed back; switching steps to the next back camera and gives its
 * zoom label ("0.5x", "1x", ...) beside the filter.
 */
class CameraExtensions(private val context: Context) {
    private var index = 0

    private fun backCameras(): List<CameraInfo> =
        ProcessCameraProvider.getInstance(context).get().availableCameraInfos
            .filter { it.lensFacing == CameraSelector.LENS_FACING_BACK }

    private fun filterAt(position: Int) = CameraFilter { infos ->
        val back = infos.filter { it.lensFacing == CameraSelector.LENS_FACING_BACK }
        listOfNotNull(back.getOrNull(position) ?: back.firstOrNull())
    }

    fun getBackCameraFilter(): CameraFilter {
        index = 0
        return filterAt(index)
    }

    fun switchCamera(camera: Camera): Pair<String?, CameraFilter> {
        val cameras = backCameras()
        val current = cameras.indexOf(camera.cameraInfo)
        index = if (cameras.isEmpty()) 0 else ((if (current >= 0) current else index) + 1) % cameras.size
        val ratio = cameras.getOrNull(index)?.intrinsicZoomRatio
        val label = ratio?.takeIf { it != CameraInfo.INTRINSIC_ZOOM_RATIO_UNKNOWN }?.let {
            "${"%.1f".format(Locale.ROOT, it).removeSuffix(".0")}x"
        }
        return label to filterAt(index)
    }
}
