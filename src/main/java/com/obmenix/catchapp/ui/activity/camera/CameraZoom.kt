package com.obmenix.catchapp.ui.activity.camera

import android.annotation.SuppressLint
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.view.PreviewView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil

@SuppressLint("ClickableViewAccessibility")
/**
 * This class sets an OnTouchListener on the PreviewView element to listen for touch events.
 * It uses a ScaleGestureDetector to detect scaling (zooming) gestures.
 * The zoomLevel variable keeps track of the current zoom level and will change
 * based on the scale gestures. It gets capped between the min zoom ratio reported by the
 * camera and 1 clamped into the camera's zoom range, rounded up.
 */
class CameraZoom(fragment: Fragment,
				 private val camera: Camera,
				 private var onZoomChanged: Function2<Float?,Throwable?,Unit>?) {
	private val className = CameraZoom::class.java.name
	private var zoomLevel = 1f
	val lastToastTime = AtomicLong(0)
	private val scaleDetector = ScaleGestureDetector(
		fragment.requireContext(),
		object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
			override fun onScale(detector: ScaleGestureDetector): Boolean {
				val zoomState = camera.cameraInfo.zoomState
				val minZoom = zoomState.value?.minZoomRatio?.toFloat() ?: 1.0f
				// Example: minZoom 0.6 with maxZoomRatio 10 gives 1, so pinch zoom stays within
				// 0.6..1.
				val maxZoom = 1f.coerceIn(
					minZoom,
					 zoomState.value?.maxZoomRatio?.toFloat() ?: 1.0f
				)
				val maxZoomRoundedUp = ceil(maxZoom)

				// This holds when the camera reports no range below 1, for example min and max
				// both 1. The error is then reported at most once every 3 seconds.
				if (minZoom == maxZoomRoundedUp) {
					val currentTime = System.currentTimeMillis()
					if (lastToastTime.get() + TimeUnit.SECONDS.toMillis(3) < currentTime) {
						lastToastTime.set(currentTime)
						onZoomChanged?.invoke(null, IllegalArgumentException(
							fragment.getString(R.string.camera_error_zoom_not_supporter)
						))
					}
				} else {
					val scaleFactor = detector.scaleFactor
					Logger.logDebug(className, "Scale factor: $scaleFactor")
					// Scale factors multiply: two pinches of 0.9 take 1.0 to 0.81 before clamping.
					zoomLevel *= scaleFactor
					zoomLevel = zoomLevel.coerceIn(minZoom, maxZoomRoundedUp)
					camera.cameraControl.setZoomRatio(zoomLevel)
					onZoomChanged?.invoke(zoomLevel,null)
				}
				return true
			}
		})

	init {
		val rootView = fragment.view
		if (rootView is ViewGroup) {
			// Safely find the PreviewView child
			val previewView = rootView.children
				.filterIsInstance<PreviewView>()
				.firstOrNull()
			// Returning true consumes every touch, so the preview gets no clicks. Only a
			// PreviewView that is a direct child of the root view gets the listener.
			previewView?.setOnTouchListener { _, event ->
				scaleDetector.onTouchEvent(event)
				true
			}
		}
	}
}
