package com.obmenix.catchapp.worker

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.obmenix.catchapp.db.entity.DmsSettings
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.SessionManager
import com.obmenix.catchapp.network.model.LoginCredentials
import com.obmenix.catchapp.network.model.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.RestServer

/**
 * The app against the REST stand-in, with WorkManager's test set-up: logs in as the seeded
 * user and runs the sync that follows a login.
 */
abstract class ServerTestBase {

    companion object {
        /** Before the app (its own Application builds the REST client when it starts) and the test. */
        @JvmStatic
        @BeforeClass
        fun server() {
            if (System.getProperty("catchapp.api.url") == null) System.setProperty("catchapp.api.url", RestServer.start())
        }
    }

    protected lateinit var app: Application

    @Before
    fun startApp() {
        app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // One locator per process, as in the app: the first test's init holds for the others.
        ServiceLocator.init(app)
    }

    /** Logged out again, so the next test class starts as a fresh install would. */
    @After
    fun logout() = runBlocking(Dispatchers.IO) {
        SessionManager().deleteAll()
        ServiceLocator.getInstance().database.clearAllTables()
    }

    /** Runs the main looper until [condition] holds; fails after about ten seconds. */
    protected fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    protected fun loginAndSync(): Session = runBlocking(Dispatchers.IO) {
        val result = ServiceLocator.getInstance().loginRepository
            .login(LoginCredentials("anna@dealer.test", "anna-secret"), "login")
        assertEquals(1, result.type)
        val session = result.data!!
        val sync = TestListenableWorkerBuilder<SyncAppDataWorker>(app)
            .setInputData(workDataOf("userId" to session.id)).build()
        assertEquals(ListenableWorker.Result.success(), sync.doWork())
        session
    }

    /** Connects the seeded MotorSys DMS as its setup screen does, with a location chosen. */
    protected fun connectMotorSys(userId: String) = runBlocking(Dispatchers.IO) {
        val dmsRepository = ServiceLocator.getInstance().dmsRepository
        val motorSys = ServiceLocator.getInstance().database.dmsDao().getAvailableDms(userId, "DEFAULT_PROFILE_ID").first { it.dmsId == "dms-motorsys" }
        val connected = dmsRepository.connectDms(motorSys, mapOf("username" to "berg", "password" to "motor"), "DEFAULT_PROFILE_ID").data!!.single()
        dmsRepository.updateDms(connected.apply { settings = DmsSettings("101", "Berlin Mitte").toJson() })
    }
}
