package com.obmenix.catchapp.ui

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.service.AppUpdate
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.worker.SyncAppDataWorker
import com.obmenix.catchapp.ui.activity.camera.CameraActivity
import com.obmenix.catchapp.ui.notification.NotificationUI
import com.obmenix.catchapp.ui.dialog.InappDialog
import android.widget.TextView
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
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
        // The device is online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** Sessions live in the one ServiceLocator of the process: each test starts logged out. */
    @After
    fun logOut() {
        ServiceLocator.getInstance().sessionManager?.deleteAll()
    }

    private var screen: ActivityController<MainActivity>? = null

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { screen = it }.setup().get()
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
    fun supportOptionsWriteAnEmailToSupport() {
        val activity = launch()
        // An e-mail app is installed.
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(activity.packageManager).addActivityIfNotPresent(mail)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        activity.findViewById<android.view.View>(R.id.btnSignUp).performClick()
        val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        shadowOf(options).performItemClick(0)
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("support@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    /** Runs the main looper until [done]; the sync waits for a network, which WorkManager's test driver says is there. */
    private fun idleUntil(done: () -> Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            workManager.getWorkInfosByTag(SyncAppDataWorker.TAG).get()
                .filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun MainActivity.signIn(email: String, password: String) {
        findViewById<TextInputEditText>(R.id.etEmail).setText(email)
        findViewById<TextInputEditText>(R.id.etPassword).setText(password)
        findViewById<android.view.View>(R.id.btnSignIn).performClick()
    }

    private fun logIn(): MainActivity {
        val activity = launch()
        activity.signIn("anna@dealer.test", "anna-secret")
        val profiles = ServiceLocator.getInstance().database.profileDao()
        idleUntil {
            activity.destination() == R.id.navigation_vehicles && runBlocking { !profiles.profileGroups().isNullOrEmpty() }
        }
        return activity
    }

    @Test
    fun unknownEmailAndWrongPasswordShowTheirMessages() {
        val activity = launch()
        val message = activity.findViewById<TextView>(R.id.tvAppTitle)
        activity.signIn("nobody@dealer.test", "anna-secret")
        idleUntil { message.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.error_invalid_username), message.text.toString())
        activity.signIn("anna@dealer.test", "wrong")
        idleUntil { message.text.toString() == activity.getString(R.string.error_invalid_password) }
        assertEquals(activity.getString(R.string.error_invalid_password), message.text.toString())
    }

    @Test
    fun loginSyncsAndOpensTheVehiclesTab() {
        val activity = logIn()
        assertEquals(R.id.navigation_vehicles, activity.destination())
        assertFalse(runBlocking { ServiceLocator.getInstance().database.profileDao().profileGroups()!!.isEmpty() })
    }

    /** Opens the account dialog from the profile tab's picture. */
    private fun MainActivity.openAccountDialog(): android.app.Dialog {
        getBottomNavigationView().selectedItemId = R.id.navigation_profile
        idleUntil { findViewById<android.view.View>(R.id.profilePictureImageView)?.hasOnClickListeners() == true }
        findViewById<android.view.View>(R.id.profilePictureImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest may be the in-app message's dialog.
        return ShadowDialog.getShownDialogs().last { it.findViewById<android.view.View>(R.id.rowAccount) != null }
    }

    /** Confirms the logout that a switch, an added account or a logout asks for. */
    private fun confirmLogout() {
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** The row of [list] that shows the account named [name]. */
    private fun rowOf(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.text_name).text.toString() == name }

    private fun sessionUserId() = ServiceLocator.getInstance().sessionManager!!.get("https://api.backend.example/")?.id

    @Test
    fun accountDialogSwitchesToThePickedAccount() {
        // Carl logged in on this device before; his account stays when his session ends.
        runBlocking(Dispatchers.IO) {
            ServiceLocator.getInstance().loginRepository.login(LoginCredentials("carl@dealer.test", "carl-secret"), "login")
        }
        ServiceLocator.getInstance().sessionManager!!.deleteAll()
        val activity = logIn()
        val list = activity.openAccountDialog().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rowOf(list, "Anna Berg") != null && rowOf(list, "Carl Roth") != null }
        rowOf(list, "Carl Roth")!!.performClick()
        confirmLogout()
        idleUntil { sessionUserId() == "3" }
        assertEquals("3", sessionUserId())
    }

    @Test
    fun addedAccountCanRemoveTheOtherInManageAccounts() {
        val activity = logIn()
        activity.openAccountDialog().findViewById<android.view.View>(R.id.firstButton).performClick()
        confirmLogout()
        idleUntil { activity.destination() == R.id.signInFragment }
        activity.signIn("carl@dealer.test", "carl-secret")
        idleUntil { sessionUserId() == "3" && activity.destination() == R.id.navigation_vehicles }
        activity.openAccountDialog().findViewById<android.view.View>(R.id.thirdButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.accounts_recycler_view)
        idleUntil { rowOf(list, "Anna Berg") != null }
        rowOf(list, "Anna Berg")!!.findViewById<android.view.View>(R.id.deleteAccount).performClick()
        idleUntil { rowOf(list, "Anna Berg") == null }
        assertNull(rowOf(list, "Anna Berg"))
        assertTrue(rowOf(list, "Carl Roth") != null)
    }

    @Test
    fun logoutFromTheProfileTabReturnsToTheLoginScreen() {
        val activity = logIn()
        activity.openAccountDialog().findViewById<android.view.View>(R.id.secondButton).performClick()
        confirmLogout()
        idleUntil { activity.destination() == R.id.signInFragment }
        assertEquals(R.id.signInFragment, activity.destination())
        assertNull(ServiceLocator.getInstance().sessionManager!!.get("https://api.backend.example/"))
    }

    @Test
    fun inAppMessageFromTheServerShowsItsDialogAndIsMarkedSeen() {
        // The stand-in lives for the whole class: a test before this one may have seen the message.
        runBlocking(Dispatchers.IO) {
            ServiceLocator.getInstance().loginRepository.login(LoginCredentials("anna@dealer.test", "anna-secret"), "login")
            ServiceLocator.getInstance().apiService.updateInappMessage("1", "n-1", mapOf("isSeen" to false))
        }
        ServiceLocator.getInstance().sessionManager!!.deleteAll()
        val activity = logIn()
        var dialog: InappDialog? = null
        idleUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag(InappDialog::class.java.name) as InappDialog?
            dialog?.view?.findViewById<TextView>(R.id.headline_view)?.text?.isNotEmpty() == true
        }
        assertEquals("New backgrounds", dialog!!.requireView().findViewById<TextView>(R.id.headline_view).text.toString())
        val unseen = { runBlocking { ServiceLocator.getInstance().apiService.getInappMessages("1", false, "active").body()!!.count } }
        idleUntil { unseen() == 0 }
        assertEquals(0, unseen())
    }

    @Test
    fun cameraNotificationOpensTheVehicleInTheCamera() {
        val session = runBlocking(Dispatchers.IO) {
            ServiceLocator.getInstance().loginRepository.login(LoginCredentials("anna@dealer.test", "anna-secret"), "login").data!!
        }
        Robolectric.buildActivity(MainActivity::class.java, cameraNotificationIntent(session.id)).setup()
        // The seeded user's profiles still want their initial setup, which opens first.
        assertCameraOpensVehicle7()
    }

    /** What tapping a camera notification for [userId]'s vehicle-7 hands to the app. */
    private fun cameraNotificationIntent(userId: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationUI.showCameraNotification(app, userId, "Processed", "Your photos are ready", "vehicle-7")
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        return shadowOf(notification.contentIntent).savedIntent
    }

    private fun assertCameraOpensVehicle7() {
        var started: Intent? = null
        idleUntil {
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            started?.component?.className == CameraActivity::class.java.name
        }
        assertEquals(CameraActivity::class.java.name, started?.component?.className)
        assertEquals("vehicle-7", started!!.getStringExtra("vehicleId"))
    }

    @Test
    fun updateCheckAlsoStartsForAnActivityAlreadyCreated() {
        AppUpdate(launch())
    }

    @Test
    fun cameraNotificationOpenedWhileTheAppRunsOpensTheVehicleInTheCamera() {
        logIn()
        screen!!.newIntent(cameraNotificationIntent(sessionUserId()!!))
        assertCameraOpensVehicle7()
    }

    @Test
    fun deactivatedAccountLogsOutAndReopensWithItsDialog() {
        val app = RuntimeEnvironment.getApplication()
        val sessions = ServiceLocator.getInstance().sessionManager!!
        runBlocking(Dispatchers.IO) {
            ServiceLocator.getInstance().loginRepository.login(LoginCredentials("anna@dealer.test", "anna-secret"), "login")
        }
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Thread.currentThread(), DeactivatedAccountException("deactivated", null))
        var started: Intent? = null
        idleUntil {
            started = shadowOf(app).nextStartedActivity
            started?.action == DeactivatedAccountException::class.java.name
        }
        assertEquals(DeactivatedAccountException::class.java.name, started!!.action)
        assertNull(sessions.get("https://api.backend.example/"))
        Robolectric.buildActivity(MainActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
