package com.obmenix.catchapp.worker

import android.app.Application
import androidx.work.WorkManager
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.preset.Preset
import com.obmenix.catchapp.network.model.preset.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncAppDataWorkerTest : ServerTestBase() {

    @Test
    fun syncAfterLoginFillsTheDatabase() = runBlocking(Dispatchers.IO) {
        val session = loginAndSync()

        val db = ServiceLocator.getInstance().database
        val profiles = db.profileDao().profileGroups()!!
        assertEquals(listOf("DEFAULT_PROFILE_ID", "profile-used"), profiles.map { it.id })
        assertFalse(db.presetDao().getAllPresets(session.id, "DEFAULT_PROFILE_ID").isEmpty())
        assertFalse(db.licensePlatesDao().licensePlates().isEmpty())
        val removal = WorkManager.getInstance(app).getWorkInfosForUniqueWork("fileRemoveWorker").get()
        assertEquals(1, removal.size)
    }

    /** A synced preset gets the result place of each panorama it takes, and of no other. */
    @Test
    fun aPresetWithOneSidesPanoramaGetsThatSidesResultPlace() {
        for ((side, place) in listOf("panorama_back" to ("panorama_result_back" to -3), "panorama_front" to ("panorama_result_front" to -2))) {
            val preset = Preset("p1", "One side", targets = listOf(Target("t1", 1, "p1", clearType = side)), allowedVehicleBodyTypes = emptyList())
            val results = CameraPresetEntity("u1", null, preset).targets.filter { it.position < 0 }
            assertEquals(listOf(place), results.map { it.clearType to it.position })
        }
    }
}
