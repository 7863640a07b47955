package com.obmenix.catchapp.service

import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.VehicleImageParams
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.worker.ServerTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest : ServerTestBase() {

    @Test
    fun vehicleProcessedPushDownloadsTheProcessedImages() {
        val session = loginAndSync()
        val locator = ServiceLocator.getInstance()
        val vehicles = locator.vehiclesRepository
        val vehicleId = runBlocking(Dispatchers.IO) { processedVehicle(session.id) }

        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(
            "event" to "vehicle.processed", "userId" to session.id, "vehicleId" to vehicleId,
            "completedProcessing" to "1", "failedProcessing" to "0"
        )).build())

        runQueuedWork("downloadMarkers")
        runBlocking(Dispatchers.IO) {
            val downloaded = locator.imageFilesRepository.getImagesWithStatus(session.id, listOf(ImageStatus.DOWNLOADED)).filter { it.targetId == "t-front" }
            assertEquals(1, downloaded.size)
            assertTrue(File(downloaded[0].localPath!!).exists())
            assertEquals("completed", vehicles.getVehicle(vehicleId)!!.status)
        }
    }

    /** A vehicle with one image that the server has uploaded and processed. */
    private suspend fun processedVehicle(userId: String): String {
        val locator = ServiceLocator.getInstance()
        val vehicles = locator.vehiclesRepository
        val vehicleId = vehicles.createVehicle(VehicleInfo().apply { vin = "WVWZZZ1JZXW000002" }, null, null).data!!.id
        val vehicle = vehicles.getVehicle(userId, vehicleId)!!
        val target = locator.cameraPresetRepository.getVehiclePreset(userId, vehicleId, vehicle.profileId)!!.targets.first { it.isRequired }
        val image = ImageFileEntity(target, vehicle, ImageStatus.DEFAULT)
        image.localPath = File(app.filesDir, "front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        vehicles.createAndUploadImage(userId, vehicleId, VehicleImageParams(image), File(image.localPath!!), true)
        assertEquals(1, vehicles.processVehicle(userId, vehicleId, false).type)
        return vehicleId
    }
}
