package com.obmenix.catchapp.worker

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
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

    /** A new vehicle of the default preset with a small local file for each required target. */
    private suspend fun vehicleWithItsRequiredImages(userId: String, vin: String): Pair<VehicleEntity, CameraPresetEntity> {
        val locator = ServiceLocator.getInstance()
        val created = locator.vehiclesRepository.createVehicle(VehicleInfo().apply { this.vin = vin }, null, null)
        val vehicle = locator.vehiclesRepository.getVehicle(userId, created.data!!.id)!!
        val preset = locator.cameraPresetRepository.getVehiclePreset(userId, vehicle.id, vehicle.profileId)!!
        preset.targets.filter { it.isRequired }.forEach { target ->
            val image = ImageFileEntity(target, vehicle, ImageStatus.DEFAULT)
            image.localPath = File(app.filesDir, "${target.id}.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
            locator.imageFilesRepository.insertImageFile(image)
        }
        return vehicle to preset
    }

    @Test
    fun uploadSendsTheVehicleImagesToTheServer() = runBlocking(Dispatchers.IO) {
        val session = loginAndSync()
        val locator = ServiceLocator.getInstance()
        val (vehicle, preset) = vehicleWithItsRequiredImages(session.id, "WVWZZZ1JZXW000001")

        val upload = TestListenableWorkerBuilder<UploadWorker>(app)
            .setInputData(workDataOf("vehicleIds" to arrayOf(vehicle.id), "workType" to 0)).build()
        assertEquals(ListenableWorker.Result.success(), upload.doWork())

        val local = locator.imageFilesRepository.getVehicleImages(vehicle.id, preset.id).filter { it.targetId != "t-static" }
        assertEquals(2, local.size)
        assertTrue(local.all { it.status == ImageStatus.UPLOADED && it.imageId != null })
        val onServer = locator.vehiclesRepository.getVehicleImages(vehicle.id).data!!
        assertEquals(local.map { it.imageId }.toSet(), onServer.map { it.id }.toSet())
    }

    @Test
    fun uploadToPanelAndDmsSendsTheVehicleToTheConnectedDms() = runBlocking(Dispatchers.IO) {
        val session = loginAndSync()
        connectMotorSys(session.id)
        val locator = ServiceLocator.getInstance()
        val (vehicle, _) = vehicleWithItsRequiredImages(session.id, "WVWZZZ1JZXW000002")

        // workType 2 is what enqueueUploadToPanelAndDms asks for; with no dmsId every connected DMS gets it.
        val upload = TestListenableWorkerBuilder<UploadWorker>(app)
            .setInputData(workDataOf("vehicleIds" to arrayOf(vehicle.id), "workType" to 2)).build()
        assertEquals(ListenableWorker.Result.success(), upload.doWork())

        assertTrue(locator.apiService.getVehicle(session.id, vehicle.id).body()!!.vehicleInfo.isUploaded)
    }
}
