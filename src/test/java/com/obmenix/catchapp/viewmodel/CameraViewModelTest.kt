package com.obmenix.catchapp.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.RestServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraViewModelTest {

    @Before
    fun setUp() {
        if (System.getProperty("catchapp.api.url") == null) System.setProperty("catchapp.api.url", RestServer.start())
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        runBlocking(Dispatchers.IO) { ServiceLocator.getInstance().database.clearAllTables() }
    }

    private fun target(id: String, position: Int) =
        CameraTargetEntity(id, "p1", "DEFAULT_PROFILE_ID", "u1").apply { this.position = position }

    @Test
    fun eachImageGetsTheFirstTargetAtItsPosition() {
        val images = listOf(ImageFileEntity().apply { position = 1 }, ImageFileEntity().apply { position = 2 })
        val pairs = CameraViewModel("v1").loadVehicleImages(images, listOf(target("first", 2), target("second", 2)))
        assertEquals(listOf(null, "first"), pairs.map { it.second?.id })
        assertSame(images[1], pairs[1].first)
    }

    @Test
    fun loadsTheVehiclesTargetsWithTheirImagesFromTheDatabase() {
        val db = ServiceLocator.getInstance().database
        runBlocking {
            db.userDao()._insertUser(UserEntity().apply {
                id = "u1"; email = "anna@dealer.test"; name = "Anna"; status = "active"; address = ""
                useCreditsFrom = "user"; userSettingsMode = "user"; paymentType = "prepaid"
            })
            db.vehicleDao().insertNewVehicle(VehicleEntity().apply {
                id = "v1"; userId = "u1"; profileId = "DEFAULT_PROFILE_ID"; status = "unprocessed"; importStatus = "none"
            })
            db.presetDao().insertPreset(CameraPresetEntity().apply { id = "p1"; userId = "u1"; profileId = "DEFAULT_PROFILE_ID"; name = "Catch" })
            db.presetDao()._insertTarget(listOf(target("front", 1), target("rear", 2)))
            db.imageFileDao()._insert(
                ImageFileEntity("u1", "v1", "p1", "front", null, "exterior", null, 1, ImageStatus.DEFAULT, null, null, TargetType.REGULAR)
                    .apply { localPath = "/front.jpg" }
            )
        }
        // The view model finds the vehicle's preset itself and joins its targets with the images.
        val targets = CameraViewModel("v1").getTargetImages().awaitNotEmpty()
        assertEquals(listOf("front", "rear"), targets.map { it.targetId })
        assertEquals(listOf("/front.jpg", null), targets.map { it.localPath })
    }

    private fun <T> LiveData<List<T>>.awaitNotEmpty(): List<T> {
        // Removed afterwards: the database outlives the test, and a live observer would follow later tests' rows.
        val observer = Observer<List<T>> { }
        observeForever(observer)
        try {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.takeIf { it.isNotEmpty() }?.let { return it }
                Thread.sleep(25)
            }
            throw AssertionError("no targets loaded")
        } finally {
            removeObserver(observer)
        }
    }
}
