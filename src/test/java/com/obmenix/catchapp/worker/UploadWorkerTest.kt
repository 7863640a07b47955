package com.obmenix.catchapp.worker

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadWorkerTest : ServerTestBase() {

    @Test
    fun uploadSendsTheVehicleImagesToTheServer() = runBlocking(Dispatchers.IO) {
        val session = loginAndSync()
        val locator = ServiceLocator.getInstance()
        val created = locator.vehiclesRepository
            .createVehicle(VehicleInfo().apply { vin = "WVWZZZ1JZXW000001" }, null, null)
        val vehicle = locator.vehiclesRepository.getVehicle(session.id, created.data!!.id)!!
        val preset = locator.cameraPresetRepository.getVehiclePreset(session.id, vehicle.id, vehicle.profileId)!!
        preset.targets.filter { it.isRequired }.forEach { target ->
            val image = ImageFileEntity(target, vehicle, ImageStatus.DEFAULT)
            image.localPath = File(app.filesDir, "${target.id}.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
            locator.imageFilesRepository.insertImageFile(image)
        }

        val upload = TestListenableWorkerBuilder<UploadWorker>(app)
            .setInputData(workDataOf("vehicleIds" to arrayOf(vehicle.id), "workType" to 0)).build()
        assertEquals(ListenableWorker.Result.success(), upload.doWork())

        val local = locator.imageFilesRepository.getVehicleImages(vehicle.id, preset.id).filter { it.targetId != "t-static" }
        assertEquals(2, local.size)
        assertTrue(local.all { it.status == ImageStatus.UPLOADED && it.imageId != null })
        val onServer = locator.vehiclesRepository.getVehicleImages(vehicle.id).data!!
        assertEquals(local.map { it.imageId }.toSet(), onServer.map { it.id }.toSet())
    }
}
