/*
 * Reports a zoom change: a non-null level fades into the label, and a non-null error, checked
 * separately, shows its message as a short toast.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.widget.TextView
import android.widget.Toast
import com.obmenix.catchapp.util.Animations
import java.util.Locale

/**
 * Shows the current zoom level or error message.
 */
private fun showZoomLevel(it: Float?, error: Exception?, binding: TextView, context: CameraFragmentBase) {
  if (it != null) {
    // Locale.US keeps a dot separator, so 2f becomes 2.0.
    val level = String.format(Locale.US, "%.1f", it)
    Animations.fadeInOut(view = binding, action = {
      binding.text = "Zoom $level"
    })
  }
  if (error != null) Toast.makeText(context.requireContext(), error.message, Toast.LENGTH_SHORT).show()
}
