package com.obmenix.catchapp.ui

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.worker.SyncAppDataWorker
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import com.obmenix.catchapp.exception.DeactivatedAccountException
import com.obmenix.catchapp.network.model.LoginCredentials
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.RestServer

/**
 * The app as Android starts it (MyApp, then the launcher activity) against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() {
        if (System.getProperty("catchapp.api.url") == null) {
            System.setProperty("catchapp.api.url", RestServer.start())
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(),
            Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.destination() = getNavController()!!.currentDestination!!.id

    @Test
    fun launcherShowsTheLoginScreen() {
        assertEquals(R.id.signInFragment, launch().destination())
    }

    @Test
    fun emptyEmailShowsEmailIsRequired() {
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.btnSignIn).performClick()
        assertEquals("Email is required", activity.findViewById<TextInputEditText>(R.id.etEmail).error)
    }

    @Test
    fun loginSyncsAndOpensTheVehiclesTab() {
        val activity = launch()
        activity.findViewById<TextInputEditText>(R.id.etEmail).setText("anna@dealer.test")
        activity.findViewById<TextInputEditText>(R.id.etPassword).setText("anna-secret")
        activity.findViewById<android.view.View>(R.id.btnSignIn).performClick()
        val workManager = WorkManager.getInstance(activity)
        val driver = WorkManagerTestInitHelper.getTestDriver(activity)!!
        val profiles = ServiceLocator.getInstance().database.profileDao()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sync waits for a network; the test driver says it is there.
            workManager.getWorkInfosByTag(SyncAppDataWorker.TAG).get()
                .filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            if (activity.destination() == R.id.navigation_vehicles &&
                runBlocking { !profiles.profileGroups().isNullOrEmpty() }) break
            Thread.sleep(50)
        }
        assertEquals(R.id.navigation_vehicles, activity.destination())
        assertFalse(runBlocking { profiles.profileGroups()!!.isEmpty() })
    }

    @Test
    fun deactivatedAccountLogsOutAndReopensWithItsDialog() {
        val app = RuntimeEnvironment.getApplication()
        launch()
        val sessions = ServiceLocator.getInstance().sessionManager!!
        runBlocking(Dispatchers.IO) {
            ServiceLocator.getInstance().loginRepository.login(LoginCredentials("anna@dealer.test", "anna-secret"), "login")
        }
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Thread.currentThread(), DeactivatedAccountException("deactivated", null))
        var started: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals(DeactivatedAccountException::class.java.name, started!!.action)
        assertNull(sessions.get("https://api.backend.example/"))
        Robolectric.buildActivity(MainActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
