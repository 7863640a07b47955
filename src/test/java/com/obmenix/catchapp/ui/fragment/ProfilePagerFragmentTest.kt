package com.obmenix.catchapp.ui.fragment

import android.app.Application
import android.os.Looper
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.profile.Profile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.worker.ServerTestBase
import com.obmenix.catchapp.network.model.LoginCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The profile tab (pager of profile groups, one settings list each): a switch turned on the
 * screen is saved for the profile and its settings sync is queued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePagerFragmentTest : ServerTestBase() {

    // The locator (and the preferences holding the session) lives for the whole test run, as
    // in the app: close the screen; the base logs the user out for the tests that follow.
    private var controller: ActivityController<*>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun speechCommands() = runBlocking {
        ServiceLocator.getInstance().database.userSettingsDao().getUserAndSettings("DEFAULT_PROFILE_ID")!!.speechCommands
    }

    @Test
    fun switchTurnedOnTheScreenIsSavedAndQueuedForSync() {
        val locator = ServiceLocator.getInstance()
        runBlocking {
            assertTrue(locator.loginRepository.login(LoginCredentials("anna@dealer.test", "anna-secret"), "login").isSuccess)
            val user = locator.database.userDao().userBlocking()!!
            locator.profilesRepository.save(user, locator.apiService.getProfiles(user.id).body(), null)
        }
        val before = speechCommands()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).also { controller = it }
        screen.get().setTheme(R.style.AppTheme)
        val activity = screen.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfilePagerFragment()).commitNow()

        var list: RecyclerView? = null
        var position = -1
        idleUntil {
            list = activity.findViewById(R.id.recyclerView)
            val adapter = list?.adapter ?: return@idleUntil false
            position = (0 until adapter.itemCount).firstOrNull { adapter.getItemId(it) == Profile.speechCommandsKey.id } ?: -1
            position >= 0
        }
        list!!.scrollToPosition(position)
        fun switch() = list!!.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<CompoundButton>(R.id.switch_toggle)
        idleUntil { switch()?.isEnabled == true }
        switch()!!.performClick()
        val workManager = WorkManager.getInstance(activity)
        idleUntil { workManager.getWorkInfosForUniqueWork("syncUserSettings").get().isNotEmpty() }

        assertEquals(!before, speechCommands())
        assertTrue(workManager.getWorkInfosForUniqueWork("syncUserSettings").get().isNotEmpty())
    }
}
