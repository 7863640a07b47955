package com.obmenix.catchapp.db

import android.app.Application
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.FrameEntity
import com.obmenix.catchapp.db.entity.FrameFileEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.UserSettingsEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.VehiclePresetEntity
import com.obmenix.catchapp.db.relation.VehicleWithFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.util.Date

/**
 * The app's own database, opened through CatchPhotoDatabase.getInstance: created at version 54,
 * and upgraded from an older schema through the registered migrations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatchPhotoDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    // getInstance keeps one database per process; each test starts from no instance.
    @After
    fun closeDatabase() {
        val instance = CatchPhotoDatabase::class.java.getDeclaredField("INSTANCE")
        instance.isAccessible = true
        (instance.get(null) as CatchPhotoDatabase?)?.close()
        instance.set(null, null)
    }

    @Test
    fun freshDatabaseKeepsUsersVehiclesAndPresets() = runBlocking {
        val db = CatchPhotoDatabase.getInstance(context)
        assertEquals(54, db.openHelper.writableDatabase.version)

        db.userDao().insertUser(UserEntity().apply {
            id = "u1"; name = "Ann"; email = "ann@example.com"; status = "active"; address = ""
            useCreditsFrom = "user"; userSettingsMode = "user"; paymentType = "prepaid"
        })
        db.userSettingsDao().insert(listOf(UserSettingsEntity().apply {
            userId = "u1"; profileId = "p1"; defaultCropType = "full"; backgroundType = "box"; cropTypeInterior = "blur"
        }))
        assertEquals("Ann", db.userSettingsDao().getUserAndSettings("p1")!!.name)

        val vehicle = VehicleEntity().apply {
            id = "v1"; profileId = "p1"; vin = "VIN1"; status = "unprocessed"; importStatus = "not_imported"
        }
        db.vehicleDao().insertVehiclesWithFiles("u1", listOf(vehicle), listOf(VehiclePresetEntity("u1", "v1", "pr1", "Cars")))
        db.imageFileDao().insert(ImageFileEntity("u1", "v1", "pr1", "t1", null, "exterior", null, 1,
            ImageStatus.DEFAULT, null, null, TargetType.REGULAR).apply { localPath = "/photos/t1.jpg" })
        assertEquals("VIN1", db.vehicleDao().getVehicle("u1", "v1")!!.vin)
        assertEquals(listOf("t1"), db.imageFileDao().getVehicleImages("v1", "pr1").map { it.targetId })
        // The camera's vehicle row carries its first photo's path.
        var row: VehicleWithFile? = null
        db.vehicleDao().getVehicleLiveData("u1", "v1", ImageStatus.UPLOADING, ImageStatus.PROCESSING, ImageStatus.PROCESSING_FAILED)
            .observeForever { row = it }
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (row != null) break; Thread.sleep(20) }
        assertEquals("/photos/t1.jpg", row!!.localPath)

        val target = CameraTargetEntity("t1", "pr1", "p1", "u1").apply { position = 1 }
        db.presetDao().insert("u1", listOf(CameraPresetEntity().apply {
            id = "pr1"; name = "Cars"; userId = "u1"; profileId = "p1"; createdAt = Date(); targets = listOf(target)
        }))
        assertEquals(listOf("t1"), db.presetDao().getPreset("u1", "pr1", "p1")!!.targets.map { it.id })
    }

    @Test
    fun upgradeFromVersion47KeepsRows() = runBlocking {
        // The version-54 tables taken back to the schema of version 47.
        CatchPhotoDatabase.getInstance(context).openHelper.writableDatabase.apply {
            execSQL("DROP TABLE fillable_fields")
            execSQL("DROP TABLE video_tutorials")
            listOf(
                "users" to "fillableImageEnabled", "users" to "threeSixtyVideo", "users" to "markersEnabled",
                "vehicles" to "presetName", "vehicles" to "profileName", "vehicles" to "copyVehicleId",
                "camera_targets" to "targetType", "camera_targets" to "frameId",
                "user_settings" to "showVideoTutorial", "markers" to "userId", "image_files" to "targetType"
            ).forEach { (table, column) -> execSQL("ALTER TABLE `$table` DROP COLUMN `$column`") }
            execSQL("ALTER TABLE image_files ADD COLUMN staticImage INTEGER NOT NULL DEFAULT 0")
            execSQL("INSERT INTO users (id, maxCount, creditTotal, qcEnabled, createdAt) VALUES (?, 5, 0, 0, 1)", arrayOf("u1"))
            execSQL("INSERT INTO markers (localId, vehicleId, targetPosition, posX, posY) VALUES (?, ?, 1, 0, 0)", arrayOf("m1", "v1"))
            execSQL("INSERT INTO image_files (userId, vehicleId, presetId, targetId, position, timestamp, staticImage) VALUES (?, ?, ?, ?, 1, 0, 1)",
                arrayOf("u1", "v1", "pr1", "t1"))
            version = 47
        }
        closeDatabase()

        // Opening runs 47 -> 54 and then Room's schema check.
        val db = CatchPhotoDatabase.getInstance(context)
        assertEquals(54, db.openHelper.writableDatabase.version)
        assertEquals("u1", db.userDao().userBlocking()!!.id)
        assertEquals("u1", db.markersDao().getMarker("m1")!!.userId)
        assertEquals(TargetType.STATIC, db.imageFileDao().getVehicleImages("v1", "pr1").single().targetType)
    }

    @Test
    fun replacingFramesRemovesTheFilesOfTheFramesReplaced() = runBlocking {
        val db = CatchPhotoDatabase.getInstance(context)
        val oldFrame = FrameEntity("f1", "u1", "Old").apply {
            frameFiles = mutableListOf(FrameFileEntity().apply { id = "ff1"; frameId = "f1" })
        }
        db.frameDao().insert("u1", listOf(oldFrame))
        db.frameDao().insert("u1", listOf(FrameEntity("f2", "u1", "New")))
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM frame_files").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
