/*
 * Test screen that maps raw device orientation angles to a rotation value and shows it beside the
 * display's real rotation. onCreate builds the listener, onStart enables it and onStop disables
 * it, so sensor updates arrive only while the screen is visible. Every reading goes through
 * postOrientationUpdate, which fills both text views on the UI thread.
 */
package com.obmenix.catchapp.ui.activity

import android.os.Bundle
import android.view.OrientationEventListener
import android.view.Surface
import androidx.appcompat.app.AppCompatActivity
import com.obmenix.catchapp.databinding.ActivityOrientationTestBinding

class OrientationTestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOrientationTestBinding
    private var orientationListener: OrientationEventListener? = null
    /**
     * Holds the listener's last choice; the listener itself only ever stores ROTATION_0 or
     * ROTATION_180 here.
     */
    protected var rotation: Int = Surface.ROTATION_90

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrientationTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // Unknown readings are shown as they are and leave the field unchanged.
                if (orientation == ORIENTATION_UNKNOWN) {
                    postOrientationUpdate(ORIENTATION_UNKNOWN)
                    return
                }
                // Angles from 45 up to 225 degrees map to 2, all others to 0
                rotation = if (orientation !in 45 until 135
                    && orientation !in 135 until 225
                ) {
                    Surface.ROTATION_0
                } else {
                    Surface.ROTATION_180
                }

                postOrientationUpdate(rotation)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        orientationListener?.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationListener?.disable()
    }

    private fun postOrientationUpdate(orientation: Int) {
        runOnUiThread {
            // This local shadows the field: it is the display's actual rotation, with ROTATION_0
            // used when the view has no display.
            val rotation = binding.root.display?.rotation ?: Surface.ROTATION_0
            val rotationText = "ROTATION: $rotation (ROTATION_${rotation * 90})"
            // Both labels multiply by 90, so ORIENTATION_UNKNOWN (-1) is shown as ROTATION_-90.
            val orientationText = "ORIENTATION: $orientation (ROTATION_${orientation * 90})"
            binding.secondText.text = rotationText
            binding.firstText.text = orientationText
        }
    }
}
