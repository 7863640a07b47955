package com.obmenix.catchapp.ui.fragment

import android.app.Application
import android.content.Intent
import androidx.work.WorkManager
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentVideoRecordBinding
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.VideoEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.ui.activity.camera.VideoActivity
import com.obmenix.catchapp.worker.ServerTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * A walk-around video recorded for a 360° target is sent for upload from the recording screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoRecordFragmentTest : ServerTestBase() {

    @Test
    fun recordedVideosAreSentForUpload() {
        val session = loginAndSync()
        val locator = ServiceLocator.getInstance()
        var presetId = ""
        val vehicle = runBlocking(Dispatchers.IO) {
            val id = locator.vehiclesRepository.createVehicle(VehicleInfo().also { it.vin = "VF1ZZZ1JZXW000007" }, null, null).data!!.id
            val vehicle = locator.vehiclesRepository.getVehicle(session.id, id)!!
            val preset = locator.cameraPresetRepository.getVehiclePreset(session.id, id, vehicle.profileId)!!
            presetId = preset.id
            val target = CameraTargetEntity("t-walkaround", preset.id, vehicle.profileId, session.id).apply { clearType = "360_exterior"; position = 9 }
            locator.database.presetDao()._insertTarget(listOf(target))
            val file = File(app.filesDir, "walkaround.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) }
            locator.videosRepository.insertVideo(VideoEntity(target, id, file.name, file.path))
            vehicle
        }
        val intent = Intent(app, VideoActivity::class.java)
            .putExtra("userId", session.id).putExtra("vehicleId", vehicle.id).putExtra("profileId", vehicle.profileId)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_video)!!.childFragmentManager.fragments[0]
        val binding = FragmentVideoRecordBinding.bind(screen.requireView())
        idleUntil { binding.recyclerView.childCount > 0 }

        binding.cardThree.performClick()
        idleUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("upload-videos").get().isNotEmpty() }
        idleUntil { runBlocking(Dispatchers.IO) { locator.videosRepository.fetchVideos(session.id, presetId, vehicle.id) }.any { it.status == "uploading" } }
    }
}
