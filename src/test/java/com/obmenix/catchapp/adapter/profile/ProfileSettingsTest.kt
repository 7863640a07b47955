package com.obmenix.catchapp.adapter.profile

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.LoginCredentials
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.RestServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSettingsTest {

    @Before
    fun setUp() {
        if (System.getProperty("catchapp.api.url") == null) System.setProperty("catchapp.api.url", RestServer.start())
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServiceLocator.init(app)
    }

    @Test
    fun switchChangedInSettingsReachesTheServersSettings() = runBlocking {
        val locator = ServiceLocator.getInstance()
        assertTrue(locator.loginRepository.login(LoginCredentials("anna@dealer.test", "anna-secret"), "login").isSuccess)
        val user = locator.database.userDao().userBlocking()!!
        locator.profilesRepository.save(user, locator.apiService.getProfiles(user.id).body(), null)
        val settings = locator.database.userSettingsDao().getUserAndSettings("DEFAULT_PROFILE_ID")!!
        val wanted = !settings.qualityCheck

        ProfileSettings("DEFAULT_PROFILE_ID", settings).setQualityCheck(wanted)

        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        var state: WorkInfo.State? = null
        for (i in 0 until 100) {
            val info = workManager.getWorkInfosForUniqueWork("syncUserSettings").get().firstOrNull()
            if (info != null && info.state == WorkInfo.State.ENQUEUED) {
                WorkManagerTestInitHelper.getTestDriver(RuntimeEnvironment.getApplication())!!.setAllConstraintsMet(info.id)
            }
            state = info?.state
            if (state?.isFinished == true) break
            delay(100)
        }
        assertTrue(state == WorkInfo.State.SUCCEEDED)
        val serverSettings = locator.apiService.getProfiles(user.id).body()!!.first { it.id == null }.userSettings
        assertEquals(wanted, serverSettings.isQualityCheck)
    }
}
