package com.obmenix.catchapp.ui.fragment

import android.app.Application
import android.os.Looper
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkManager
import com.obmenix.catchapp.R
import androidx.appcompat.app.AlertDialog
import com.obmenix.catchapp.adapter.profile.Profile
import com.obmenix.catchapp.adapter.profile.ProfileKey
import com.obmenix.catchapp.db.entity.ProfileGroup
import com.obmenix.catchapp.ui.dialog.LogoDialog
import com.obmenix.catchapp.ui.dialog.PresetSelectionDialog
import com.obmenix.catchapp.ui.dialog.UserBackgroundsDialog
import com.obmenix.catchapp.worker.ReportUploaderWorker
import org.robolectric.shadows.ShadowDialog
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
 * The profile tab (pager of profile groups, one settings list each): switches turned and a default
 * crop or preset picked on the screen are saved for the profile and its settings sync is queued;
 * the report data is sent from its row.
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

    private fun settings() = runBlocking {
        ServiceLocator.getInstance().database.userSettingsDao().getUserAndSettings("DEFAULT_PROFILE_ID")!!
    }

    /** Logs in and shows the profile tab; returns its settings list once it is filled. */
    private fun openProfileTab(): RecyclerView {
        val locator = ServiceLocator.getInstance()
        runBlocking {
            assertTrue(locator.loginRepository.login(LoginCredentials("anna@dealer.test", "anna-secret"), "login").isSuccess)
            val user = locator.database.userDao().userBlocking()!!
            locator.profilesRepository.save(user, locator.apiService.getProfiles(user.id).body(), null)
        }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).also { controller = it }
        screen.get().setTheme(R.style.AppTheme)
        val activity = screen.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfilePagerFragment()).commitNow()
        var list: RecyclerView? = null
        idleUntil {
            list = activity.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        return list!!
    }

    /** The bound row of [key] in the settings [list]. */
    private fun row(list: RecyclerView, key: ProfileKey): android.view.View {
        val adapter = list.adapter!!
        var position = -1
        idleUntil {
            position = (0 until adapter.itemCount).firstOrNull { adapter.getItemId(it) == key.id } ?: -1
            position >= 0
        }
        list.scrollToPosition(position)
        var row: android.view.View? = null
        idleUntil {
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            row?.findViewById<CompoundButton>(R.id.switch_toggle)?.isEnabled != false
        }
        return row!!
    }

    @Test
    fun switchesTurnedOnTheScreenAreSavedAndQueuedForSync() {
        val list = openProfileTab()
        val before = settings()
        row(list, Profile.speechCommandsKey).findViewById<CompoundButton>(R.id.switch_toggle).performClick()
        row(list, Profile.lockCameraCaptureKey).findViewById<CompoundButton>(R.id.switch_toggle).performClick()
        val workManager = WorkManager.getInstance(list.context)
        idleUntil { settings().let { it.lockCameraCapture != before.lockCameraCapture && it.speechCommands != before.speechCommands } }

        assertTrue(workManager.getWorkInfosForUniqueWork("syncUserSettings").get().isNotEmpty())
    }

    @Test
    fun defaultCropPickedFromItsRowIsSaved() {
        val list = openProfileTab()
        row(list, Profile.defaultCropKey).performClick()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1)
        idleUntil { settings().defaultCropType == "half" }
    }

    @Test
    fun reportDataIsSentFromItsRow() {
        val list = openProfileTab()
        row(list, Profile.sendReportDataKey).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { WorkManager.getInstance(list.context).getWorkInfosForUniqueWork(ReportUploaderWorker.TAG).get().isNotEmpty() }
    }

    @Test
    fun defaultPresetPickedFromItsRowIsStoredAndSynced() {
        val list = openProfileTab()
        row(list, Profile.activePresetKey).performClick()
        // The default profile offers Walkaround alone: Standard is kept for its body types.
        var presetRow: android.view.View? = null
        idleUntil {
            val dialog = controller!!.get().let { (it as FragmentActivity).supportFragmentManager.all() }
                .firstOrNull { it is PresetSelectionDialog }
            presetRow = dialog?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0)?.itemView
            presetRow != null
        }
        presetRow!!.performClick()
        idleUntil { settings().defaultPreset == "preset-walkaround" }

        runQueuedWork("syncUserSettings")
        val locator = ServiceLocator.getInstance()
        val user = runBlocking { locator.database.userDao().userBlocking()!! }
        val onServer = runBlocking { locator.apiService.getProfiles(user.id).body()!!.first { it.id == null }.userSettings }
        assertEquals("preset-walkaround", onServer.defaultPreset)
    }

    @Test
    fun logoAndBackgroundPickersCloseWhenTheScreenIsTurned() {
        loginAndSync()
        val list = openProfileTab()
        listOf(Profile.defaultLogoKey, Profile.defaultBackgroundKey).forEach { row(list, it).performClick() }
        fun open() = (controller!!.get() as FragmentActivity).supportFragmentManager.all().filter { it is LogoDialog || it is UserBackgroundsDialog }
        idleUntil { open().size == 2 }

        // Turning the device brings them back through their no-arg constructor, without the profile.
        controller!!.recreate()
        idleUntil { open().isEmpty() }
    }

    @Test
    fun theLogoPickerObservesItsLogosOnceWhenTheScreenComesBack() {
        loginAndSync()
        val list = openProfileTab()
        row(list, Profile.defaultLogoKey).performClick()
        var dialog: LogoDialog? = null
        idleUntil {
            dialog = (controller!!.get() as FragmentActivity).supportFragmentManager.all().firstOrNull { it is LogoDialog } as LogoDialog?
            dialog?.view != null
        }
        val lifecycle = dialog!!.viewLifecycleOwner.lifecycle as LifecycleRegistry
        val observers = lifecycle.observerCount

        controller!!.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(observers, lifecycle.observerCount)
    }

    @Test
    fun pagesFollowTheProfileGroupsAfterAPullToRefresh() {
        openProfileTab()
        val activity = controller!!.get() as FragmentActivity
        val pager = activity.supportFragmentManager.fragments.first { it is ProfilePagerFragment }
        fun pages() = pager.childFragmentManager.fragments.filterIsInstance<ProfileFragment>()
            .map { it.requireArguments().getString("profileId") }.toSet()
        val locator = ServiceLocator.getInstance()
        val stored = runBlocking { locator.profilesRepository.getProfileGroups() }
        idleUntil { pages() == stored.map { it.id }.toSet() }
        // A later sync brought "Used cars" replaced by another group; the user pulls the tab to refresh.
        runBlocking {
            val dao = locator.database.profileDao()
            dao._deleteProfileGroups()
            dao._insertProfileGroups(listOf(stored[0], ProfileGroup("profile-trucks", "Trucks", null, stored[0].userId)))
        }
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        idleUntil { pages() == setOf(stored[0].id, "profile-trucks") }
    }
}
