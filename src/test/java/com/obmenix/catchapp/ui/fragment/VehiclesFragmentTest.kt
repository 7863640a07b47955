package com.obmenix.catchapp.ui.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.VehiclesAdapter
import com.obmenix.catchapp.databinding.FragmentVehiclesBinding
import com.obmenix.catchapp.db.relation.VehicleUncompleted
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.ui.activity.camera.CameraActivity
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.ui.dialog.FullScreenConfirmationDialog
import com.obmenix.catchapp.ui.dialog.SyncDmsVehiclesDialog
import com.obmenix.catchapp.ui.dialog.UncompletedVehiclesFragment
import com.obmenix.catchapp.ui.dialog.VinDecodingDialog
import com.obmenix.catchapp.viewmodel.VehiclesViewModel
import com.obmenix.catchapp.worker.ServerTestBase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The vehicles tab against the REST stand-in: the list pages in the server's vehicles, the VIN
 * search narrows it, a vehicle's VIN information is shown, selected vehicles are deleted on the
 * server or, lacking photos, listed for the camera when processed, and a DMS's new vehicles are
 * offered and taken in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehiclesFragmentTest : ServerTestBase() {

    private val api get() = ServiceLocator.getInstance().apiService
    private lateinit var userId: String
    private lateinit var fragment: VehiclesFragment
    private var screen: ActivityController<MainActivity>? = null

    /** Closed before the base logs out; the list's selection, which outlives a screen left open, goes with it. */
    @After
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs in, with no vehicles of the user left on the server by an earlier test. */
    private fun logIn() {
        userId = loginAndSync().id
        runBlocking { api.deleteVehicle(userId, mapOf("vehicleIds" to api.getVehicles(userId, 1, 10, true, false).body()!!.map { it.vehicleId })) }
    }

    /** Two vehicles on the server (not on the device), then the logged-in app's vehicles tab. */
    private fun openList(): FragmentVehiclesBinding {
        logIn()
        runBlocking {
            for (vin in listOf("WVWZZZ1KZAW000001", "WBA3A5C50CF000002")) {
                api.createVehicle(userId, vin.toRequestBody(), null, null, null, null, null, null)
            }
        }
        return openTab()
    }

    private fun openTab(): FragmentVehiclesBinding {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { screen = it }.setup().get()
        val navController = activity.getNavController()!!
        if (navController.currentDestination?.id != R.id.navigation_vehicles) navController.navigate(R.id.navigation_vehicles)
        val navHost = activity.supportFragmentManager.fragments.first { it is NavHostFragment }
        fragment = await { navHost.childFragmentManager.fragments.firstOrNull { it is VehiclesFragment } as VehiclesFragment? }
        return FragmentVehiclesBinding.bind(fragment.requireView())
    }

    private fun FragmentVehiclesBinding.vins() = (recyclerView.adapter as VehiclesAdapter).currentList.orEmpty()
        .filterNotNull().map { it.vehicle!!.vin }.sorted()

    /** Runs the main looper, its clock included (the search waits a second after typing). */
    private fun <T> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun listShowsTheServersVehiclesAndAVinSearchFindsThemOnTheServer() {
        val list = openList()
        assertEquals(listOf("WBA3A5C50CF000002", "WVWZZZ1KZAW000001"), await { list.vins().takeIf { it.size == 2 } })
        list.textInput.setText("WBA3")
        assertEquals(listOf("WBA3A5C50CF000002"), await { list.vins().takeIf { it.size == 1 } })
        // A vehicle added on the server after the list loaded is found by the search; no match shows the empty state.
        runBlocking { api.createVehicle(userId, "VF1RFB00X56000003".toRequestBody(), null, null, null, null, null, null) }
        list.textInput.setText("VF1R")
        assertEquals(listOf("VF1RFB00X56000003"), await { list.vins().takeIf { it.size == 1 && it != listOf("WBA3A5C50CF000002") } })
        list.textInput.setText("ZZZZ")
        await { list.root.findViewById<View>(R.id.noItemsLayout).takeIf { it.isShown && list.vins().isEmpty() } }
    }

    @Test
    fun leavingTheScreenAndComingBackLeavesOneObserverOnTheList() {
        logIn()
        openTab()
        screen!!.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val vehicles = ViewModelProvider(fragment)[VehiclesViewModel::class.java].vehiclesList
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(vehicles) as SafeIterableMap<*, *>
        assertEquals(1, observers.size())
    }

    @Test
    fun deletingASelectedVehicleRemovesItOnTheServer() {
        val list = openList()
        await { list.recyclerView.getChildAt(0)?.takeIf { list.vins().size == 2 } }.performLongClick()
        val selected = (list.recyclerView.adapter as VehiclesAdapter).selectionMap.keys.single()
        await { list.secondButton.takeIf { it.isShown } }.performClick()
        val confirm = await { fragment.childFragmentManager.findFragmentByTag(FullScreenConfirmationDialog.TAG) as FullScreenConfirmationDialog? }
        await { confirm.view?.findViewById<View>(R.id.done_button) }.performClick()

        await { list.vins().takeIf { it.size == 1 } }
        assertEquals(404, runBlocking { api.getVehicle(userId, selected).code() })
        assertEquals(1, runBlocking { api.getVehicles(userId, 1, 10, true, false).body()!!.size })
    }

    @Test
    fun aVehiclesVinInformationShowsWhatTheServerDecoded() {
        val list = openList()
        val row = await { list.recyclerView.getChildAt(0)?.takeIf { list.vins().size == 2 } }
        val vin = (list.recyclerView.adapter as VehiclesAdapter).currentList!![list.recyclerView.getChildAdapterPosition(row)]!!.vehicle!!.vin
        row.findViewById<View>(R.id.button_three).performClick()
        val info = await { fragment.childFragmentManager.findFragmentByTag(VinDecodingDialog.className)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val texts = await { (0 until info.childCount).map { (info.getChildAt(it).findViewById<TextView>(R.id.txtValue)).text.toString() }.takeIf { it.size == 5 } }
        assertEquals(listOf(vin, if (vin.startsWith("WBA")) "BMW" else "Volkswagen"), texts.take(2))
    }

    @Test
    fun newVehiclesOfAConnectedDmsAreOfferedAndTakenIn() {
        logIn()
        connectMotorSys(userId)
        val list = openTab()
        val offer = await { fragment.childFragmentManager.findFragmentByTag(SyncDmsVehiclesDialog.TAG) as SyncDmsVehiclesDialog? }
        val row = await { offer.dialog?.findViewById<RecyclerView>(R.id.vehicles_list)?.getChildAt(0) }
        assertEquals("2", row.findViewById<TextView>(R.id.count_view).text.toString())
        row.findViewById<View>(R.id.upload_button).performClick()

        assertEquals(listOf("WBA3A5C50CF000002", "WVWZZZ1KZAW000001"), await { list.vins().takeIf { it.size == 2 } })
        assertEquals(2, runBlocking { api.getVehicles(userId, 1, 10, true, false).body()!!.size })
    }

    @Test
    fun anOfferTurnedWithTheScreenCloses() {
        logIn()
        connectMotorSys(userId)
        openTab()
        await { fragment.childFragmentManager.findFragmentByTag(SyncDmsVehiclesDialog.TAG) }
        // Taken in elsewhere meanwhile: the turned screen has no new vehicles to offer again.
        runBlocking { api.syncDmsVehicles(userId) }

        screen!!.recreate()
        await { screen!!.get().supportFragmentManager.all().none { it is SyncDmsVehiclesDialog }.takeIf { it } }
    }

    @Test
    fun processingSelectedVehiclesWithoutPhotosListsThemAndARowOpensItsCamera() {
        // A tall screen, so that both vehicles' rows are drawn.
        RuntimeEnvironment.setQualifiers("+h2000dp")
        val list = openList()
        await { list.recyclerView.getChildAt(0)?.takeIf { list.vins().size == 2 } }.performLongClick()
        await { list.recyclerView.getChildAt(1)?.findViewById<CompoundButton>(R.id.checkBox)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        await { list.fourthButton.takeIf { it.isShown && (list.recyclerView.adapter as VehiclesAdapter).selectionMap.size == 2 } }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val uncompleted = await {
            fragment.childFragmentManager.findFragmentByTag(UncompletedVehiclesFragment.TAG)?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 2 }
        }
        uncompleted.getChildAt(1).performClick()
        val camera = await { shadowOf(app).nextStartedActivity }
        assertEquals(CameraActivity::class.java.name, camera.component?.className)
        val picked = (uncompleted.adapter as ListAdapter<*, *>).currentList[uncompleted.getChildAdapterPosition(uncompleted.getChildAt(1))] as VehicleUncompleted
        assertEquals(picked.vehicleId, camera.getStringExtra("vehicleId"))
    }
}
