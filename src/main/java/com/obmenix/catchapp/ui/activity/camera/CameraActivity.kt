package com.obmenix.catchapp.ui.activity.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.ActivityCameraBinding
import com.obmenix.catchapp.service.tracker.ScreenName

/**
 * Hosts the camera screen of one vehicle; the extra "vehicleId" becomes the fragment's argument.
 */
@ExperimentalCamera2Interop
@ScreenName(name = "camera")
class CameraActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, vehicleId: String) {
            context.startActivity(
                Intent(context, CameraActivity::class.java).putExtra("vehicleId", vehicleId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.camera_container, CameraFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
