package com.obmenix.catchapp.ui.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.profile.Profile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.worker.ServerTestBase
import com.obmenix.catchapp.ui.activity.ContainerActivity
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
 * Background removal setup as the profile tab's row opens it: the crop, background type and
 * background picked on the screen are saved for the profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundSetupFragmentTest : ServerTestBase() {

    // The locator (and the preferences holding the session) lives for the whole test run, as
    // in the app: close the screen; the base logs the user out for the tests that follow.
    private var controller: ActivityController<*>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedCropTypeAndBackgroundAreSaved() {
        val locator = ServiceLocator.getInstance()
        loginAndSync()
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, setupFromProfileRow(Profile.backgroundSetupKey))
            .also { controller = it }.setup().get()
        idleUntil { activity.findViewById<View>(R.id.crop_full) != null }

        activity.findViewById<View>(R.id.crop_full).performClick()
        activity.findViewById<View>(R.id.bg_flat).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list follows the saved type: only White allows flat.
        idleUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        idleUntil { activity.findViewById<View>(R.id.button10).isEnabled }
        activity.findViewById<View>(R.id.button10).performClick()
        idleUntil { activity.isFinishing }

        val saved = runBlocking { locator.database.userSettingsDao().getUserAndSettings("DEFAULT_PROFILE_ID")!! }
        assertEquals(listOf("full", "flat", "bg-white"), listOf(saved.defaultCropType, saved.backgroundType, saved.defaultBackground))
        assertTrue(activity.isFinishing)
    }
}
