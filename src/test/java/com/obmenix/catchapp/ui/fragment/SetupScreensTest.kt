package com.obmenix.catchapp.ui.fragment

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.background.BackgroundSetupAdapter
import com.obmenix.catchapp.adapter.profile.Profile
import com.obmenix.catchapp.ui.dialog.UserBackgroundsDialog
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.ui.activity.ContainerActivity
import com.obmenix.catchapp.ui.dialog.FrameImageDialog
import com.obmenix.catchapp.ui.dialog.LoginImporterDialog
import com.obmenix.catchapp.ui.dialog.LoginInterfaceDialog
import com.obmenix.catchapp.ui.dialog.TargetSelectionDialog
import com.obmenix.catchapp.worker.ServerTestBase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The setup screens as the profile opens them (ContainerActivity with an action name), driven
 * against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetupScreensTest : ServerTestBase() {

    private var opened: ActivityController<ContainerActivity>? = null

    /** Closes the screen, then takes the app's own logout steps (session and user): the locator and its database outlive the test. */
    @After
    fun closeAndLogOut() = runBlocking {
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ServiceLocator.getInstance().sessionManager.deleteAll()
        ServiceLocator.getInstance().database.userDao().logoutUser()
    }

    /** Runs the main looper, its clock included (layout passes wait for their frame). */
    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun open(action: String, profileId: String): ContainerActivity =
        open(Intent(app, ContainerActivity::class.java).putExtra("action_name", action).putExtra("profileId", profileId))

    private fun open(intent: Intent): ContainerActivity =
        Robolectric.buildActivity(ContainerActivity::class.java, intent).also { opened = it }.setup().get()

    private inline fun <reified T : Fragment> ContainerActivity.screen(): T = waitFor {
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
    }

    /** The list row that shows [text] (and holds the view [withId]), once it is bound. */
    private fun Fragment.row(text: String, withId: Int = View.NO_ID, listId: Int = R.id.recyclerView): View = waitFor {
        val list = requireView().findViewById<RecyclerView>(listId)
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> row.texts().contains(text) && (withId == View.NO_ID || row.findViewById<View>(withId) != null) }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Types [values] into the login dialog's fields, in their order, and confirms. */
    private fun DialogFragment.logIn(vararg values: String) {
        val fields = waitFor {
            val list = requireView().findViewById<RecyclerView>(R.id.vehicles_list)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.field_edit_text) ?: list.getChildAt(it).findViewById(R.id.edit_text) }
                .takeIf { it.size == values.size }
        }
        fields.zip(values).forEach { (field, value) -> field.text = value }
        requireView().findViewById<View>(R.id.login_second_button).performClick()
    }

    @Test
    fun connectingADmsShowsItOnTheConnectedTab() {
        loginAndSync()
        val activity = open("DMS_SETUP", "DEFAULT_PROFILE_ID")
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val available = activity.screen<AvailableDmsFragment>()
        available.row("MotorSys").findViewById<View>(R.id.action_button).performClick()
        waitFor { available.childFragmentManager.findFragmentByTag(LoginInterfaceDialog.TAG) as DialogFragment? }
            .logIn("berg", "motor")

        val connected = activity.screen<ConnectedDmsFragment>()
        connected.row("MotorSys")
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // The next sync keeps it: the stand-in answers the own profile with the DMS connected under it.
        loginAndSync()
        val kept = runBlocking { ServiceLocator.getInstance().database.dmsDao().getDmsList("1", "DEFAULT_PROFILE_ID") }
        assertEquals(listOf("dms-motorsys"), kept.map { it.dmsId })
    }

    @Test
    fun aTurnedDmsScreenKeepsItsPagesAndTab() {
        loginAndSync()
        val activity = open("DMS_SETUP", "DEFAULT_PROFILE_ID")
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor { activity.screen<AvailableDmsFragment>().view }

        // Turning the device brings the pages back through their no-arg constructor.
        val turned = opened!!.recreate().get()
        waitFor { turned.screen<AvailableDmsFragment>().view }
        waitFor { turned.screen<ConnectedDmsFragment>().view }
        assertEquals(1, turned.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun connectingAnImporterListsItAsConnected() {
        loginAndSync()
        val screen = open(setupFromProfileRow(Profile.importerKey)).screen<ImporterFragment>()
        screen.row("CarMarket").findViewById<View>(R.id.connect_button).performClick()
        waitFor { screen.childFragmentManager.findFragmentByTag(LoginImporterDialog.getTag()) as DialogFragment? }
            .logIn("4711")

        screen.row("CarMarket", withId = R.id.switcher)
        val onServer = runBlocking { ServiceLocator.getInstance().apiService.getUserImporters("1", null).body()!! }
        assertEquals(listOf("imp-carmarket"), onServer.map { it.importerId })

        // A logout while the screen is open keeps the screen and its importers listed; the connected
        // rows, read for the stored user, may empty before the user's query is dropped.
        runBlocking { ServiceLocator.getInstance().database.userDao().logoutUser() }
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        screen.row("CarMarket")
    }

    @Test
    fun selectedProcessingFeaturesShowTheirTotalCost() {
        loginAndSync()
        val screen = open("PROCESSING_FEATURES", "DEFAULT_PROFILE_ID").screen<SetupProcessingFeaturesFragment>()
        val cost = screen.requireView().findViewById<TextView>(R.id.priceTextView)
        // The profile's settings hold "remove reflections" (0.5); the plate image (0.2) is added.
        waitFor { cost.text.toString().takeIf { it == "Cost: 0.5" } }
        screen.row(app.getString(R.string.strImageInImage)).findViewById<View>(R.id.switchVehicleFeature).performClick()
        assertEquals("Cost: 0.7", cost.text.toString())
    }

    @Test
    fun initialSetupSavesTheChosenBackgroundAndCloses() {
        loginAndSync()
        // "Used cars" has a preset but no background yet.
        val activity = open("INITIAL_SETUP", "profile-used")
        val setup = activity.screen<ProfileInitialSetupFragment>()
        val list = setup.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.adapter!!.getItemId(list.getChildAdapterPosition(it)) == Profile.defaultBackgroundKey.id } }
            .performClick()
        val dialog = waitFor { setup.childFragmentManager.findFragmentByTag(UserBackgroundsDialog.TAG) as UserBackgroundsDialog? }
        // Robolectric keeps the dialog's window hidden: its grid, filled after its first layout, is laid out on request.
        val grid = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val first = waitFor { grid.getChildAt(0) ?: null.also { grid.requestLayout() } }
        val picked = (grid.adapter as BackgroundSetupAdapter).currentList[0].id
        first.performClick()

        val settings = ServiceLocator.getInstance().database.userSettingsDao()
        assertEquals(picked, waitFor { runBlocking { settings.getUserAndSettings("profile-used")?.defaultBackground } })
        // No profile is left to set up: the screen closes.
        waitFor { setup.requireView().findViewById<View>(R.id.button).takeIf { it.isEnabled } }.performClick()
        waitFor { activity.isFinishing.takeIf { it } }
    }

    @Test
    fun frameChosenForATargetIsAssignedOnTheServer() {
        loginAndSync()
        val activity = open(setupFromProfileRow(Profile.setupPresetFrameKey))
        activity.screen<PresetsFramesFragment>().row("Walkaround").performClick()
        val setup = activity.screen<SetupFrameFragment>()
        waitFor { setup.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)?.takeIf { it.hasOnClickListeners() } }
            .performClick()
        val dialog = waitFor { setup.childFragmentManager.findFragmentByTag(FrameImageDialog.TAG) as FrameImageDialog? }
        dialog.row("Blue band").performClick()

        val quick = waitFor {
            runBlocking { ServiceLocator.getInstance().apiService.getUserPresets("1", null).body()!! }
                .first { it.id == "preset-walkaround" }.targets.firstOrNull { it.frame != null }
        }
        assertEquals("frame-blue", quick.frame!!.id)
    }

    @Test
    fun collageFilledWithAPresetsTargetsIsAssignedOnTheServer() {
        loginAndSync()
        val activity = open(setupFromProfileRow(Profile.collageSetupKey))
        activity.screen<PresetsCollageFragment>().row("Walkaround", listId = R.id.list).performClick()
        val setup = activity.screen<SetupCollageFragment>()
        setup.row("Four views", listId = R.id.recyclerView_03ab).performClick()
        // Each of the collage's four places gets the preset's target of the same number.
        for (place in listOf("topLeft", "topRight", "bottomLeft", "bottomRight")) {
            setup.row(place, listId = R.id.recyclerView2).performClick()
            // The dialog's hidden window lays its list out on request.
            val targets = waitFor {
                val list = setup.childFragmentManager.fragments.filterIsInstance<TargetSelectionDialog>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.vehicles_list)
                list?.takeIf { it.childCount == 4 } ?: null.also { list?.requestLayout() }
            }
            targets.getChildAt(listOf("topLeft", "topRight", "bottomLeft", "bottomRight").indexOf(place)).performClick()
            waitFor { setup.childFragmentManager.fragments.none { it is TargetSelectionDialog }.takeIf { it } }
        }
        waitFor { setup.requireView().findViewById<TextView>(R.id.collage_text_input) }.text = "19.900 EUR"
        setup.requireView().findViewById<View>(R.id.saveButton).performClick()

        val assigned = waitFor {
            runBlocking { ServiceLocator.getInstance().apiService.getCollages("1").body()!! }
                .first { it.id == "collage-2x2" }.collagePreset?.takeIf { it.presetId == "preset-walkaround" }
        }
        assertEquals("preset-walkaround", assigned.presetId)
        // The next sync keeps it: the preset comes with its collage, which the share dialog offers, and the places it fills.
        loginAndSync()
        val locator = ServiceLocator.getInstance()
        assertEquals("collage-2x2", runBlocking { locator.database.presetDao().getPreset("1", "preset-walkaround", "DEFAULT_PROFILE_ID")?.collageId })
        assertEquals(listOf(1, 2, 3, 4), runBlocking { locator.collageRepository.getCollagePositions("1", "collage-2x2", "preset-walkaround", "DEFAULT_PROFILE_ID") }.sorted())
    }
}
