/*
 * Sets the label to Camera followed by the pair's second element, applying the change inside the
 * fade-in-out animation.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.widget.TextView
import androidx.camera.core.CameraSelector
import com.obmenix.catchapp.util.Animations

/**
 * Shows camera switch label with fade animation.
 */
private fun updateCameraSwitchLabel(it: Pair<CameraSelector, String>, binding: TextView) {
  Animations.fadeInOut(view = binding, action = {
    binding.text = "Camera ${it.second}"
  })
}
