package com.obmenix.catchapp.worker

import android.app.Application
import androidx.work.WorkManager
import com.obmenix.catchapp.ioc.ServiceLocator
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
}
