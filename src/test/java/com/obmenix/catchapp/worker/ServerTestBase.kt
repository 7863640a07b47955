package com.obmenix.catchapp.worker

import android.app.Application
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.profile.ProfileKey
import com.obmenix.catchapp.db.entity.DmsSettings
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.SessionManager
import com.obmenix.catchapp.network.model.LoginCredentials
import com.obmenix.catchapp.network.model.Session
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.ui.fragment.ProfileFragment
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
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

    /** Runs the work queued under the unique name [name] once its constraints are met, as on a device with a network; each must succeed. */
    protected fun runQueuedWork(name: String) {
        val workManager = WorkManager.getInstance(app)
        idleUntil {
            val works = workManager.getWorkInfosForUniqueWork(name).get()
            works.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
            works.isNotEmpty() && works.all { it.state.isFinished }
        }
        assertEquals(setOf(WorkInfo.State.SUCCEEDED), workManager.getWorkInfosForUniqueWork(name).get().map { it.state }.toSet())
    }

    /**
     * The device's back camera, with what CameraX reads while it initialises, so that its
     * initialisation ends within the test (without them it retries at a time the paused clock
     * never reaches, and a later test meets the abandoned start). It never delivers a frame here.
     */
    protected fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(characteristics).set(
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
        )
        // Output sizes by the HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (preview), YCbCr_420_888.
        val outputs = StreamConfigurationMapBuilder.newBuilder()
        listOf(0x21, 0x22, 0x23).forEach { outputs.addOutputSize(it, Size(1920, 1440)) }
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs.build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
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
        val dmsDao = ServiceLocator.getInstance().database.dmsDao()
        // The stand-in keeps a connection made by an earlier test; the login's sync brought it in.
        val connected = dmsDao.usersDmsList().firstOrNull { it.dmsId == "dms-motorsys" } ?: run {
            val motorSys = dmsDao.getAvailableDms(userId, "DEFAULT_PROFILE_ID").first { it.dmsId == "dms-motorsys" }
            dmsRepository.connectDms(motorSys, mapOf("username" to "berg", "password" to "motor"), "DEFAULT_PROFILE_ID").data!!.single()
        }
        dmsRepository.updateDms(connected.apply { settings = DmsSettings("101", "Berlin Mitte").toJson() })
    }

    protected fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The main screen, logged in: taps the row [key] of the own profile on the profile tab; the intent of the setup screen it opens. */
    protected fun setupFromProfileRow(key: ProfileKey): Intent {
        // A tall screen: on the default one the tab's header leaves its list no room.
        RuntimeEnvironment.setQualifiers("+h2000dp")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().getBottomNavigationView().selectedItemId = R.id.navigation_profile
        var list: RecyclerView? = null
        var position = -1
        idleUntil {
            list = main.get().supportFragmentManager.all().filterIsInstance<ProfileFragment>()
                .firstOrNull { it.arguments?.getString("profileId") == "DEFAULT_PROFILE_ID" }?.view?.findViewById(R.id.recyclerView)
            val adapter = list?.adapter ?: return@idleUntil false
            position = (0 until adapter.itemCount).firstOrNull { adapter.getItemId(it) == key.id } ?: -1
            position >= 0
        }
        // Scrolled on a later frame; the list may be refilled in between.
        idleUntil {
            list!!.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list!!.findViewHolderForAdapterPosition(position) != null
        }
        list!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var started: Intent? = null
        idleUntil {
            started = shadowOf(app).nextStartedActivity
            started != null && started!!.getStringExtra("action_name") != "INITIAL_SETUP"
        }
        main.pause().stop().destroy()
        return started!!
    }
}
