package com.obmenix.catchapp.ui.activity.camera

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.ui.dialog.PresetSelectionDialog
import com.obmenix.catchapp.ui.dialog.SlidingPicturePreviewDialog
import com.obmenix.catchapp.worker.DeleteWorker
import com.obmenix.catchapp.worker.ServerTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The camera screen's jobs that need no camera frame, for a vehicle of the seeded user whose
 * required targets (front and side) are already photographed. The app's own Application
 * configures CameraX, which finds the test's back camera.
 */
@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest : ServerTestBase() {

    private val locator get() = ServiceLocator.getInstance()
    private var camera: ActivityController<CameraActivity>? = null

    @Before
    fun backCamera() = addBackCamera()

    /** Closed before the database is emptied, so no screen observes the emptied tables. */
    @After
    fun closeCamera() {
        camera?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun photographedVehicle(vin: String): VehicleEntity = runBlocking(Dispatchers.IO) {
        val session = loginAndSync()
        val id = locator.vehiclesRepository.createVehicle(VehicleInfo().also { it.vin = vin }, null, null).data!!.id
        val vehicle = locator.vehiclesRepository.getVehicle(session.id, id)!!
        val preset = locator.cameraPresetRepository.getVehiclePreset(session.id, id, vehicle.profileId)!!
        preset.targets.filter { it.isRequired }.forEach { target ->
            val image = ImageFileEntity(target, vehicle, ImageStatus.DEFAULT)
            image.imageId = "server-${target.id}"
            image.localPath = File(app.filesDir, "${target.id}.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
            locator.imageFilesRepository.insertImageFile(image)
        }
        vehicle
    }

    private fun images(vehicle: VehicleEntity) = runBlocking(Dispatchers.IO) {
        locator.imageFilesRepository.getImagesWithStatus(vehicle.userId, ImageStatus.values().toList())
            .filter { it.vehicleId == vehicle.id && it.targetId != "t-static" }
    }

    private fun openCamera(vehicle: VehicleEntity): CameraActivity {
        val intent = Intent(app, CameraActivity::class.java).putExtra("vehicleId", vehicle.id)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).also { camera = it }.setup().get()
        waitFor { (activity.findViewById<RecyclerView>(R.id.grid)?.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast())
    }

    private fun confirm() {
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun work(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    @Test
    fun sendingTheVehicleEnqueuesItsUploadAndProcessing() {
        val activity = openCamera(photographedVehicle("VF1ZZZ1JZXW000003"))
        activity.findViewById<View>(R.id.send).performClick()
        confirm()
        waitFor { work("uploadAndProcess").isNotEmpty() }
        assertEquals(activity.getString(R.string.toast_vehicle_sent_to_upload), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPhotoDeletedFromItsPreviewLeavesTheVehicleAndTheServer() {
        val vehicle = photographedVehicle("VF1ZZZ1JZXW000004")
        val activity = openCamera(vehicle)
        val grid = activity.findViewById<RecyclerView>(R.id.grid)
        // The first photographed target (front) opens the sliding preview.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val fragment = activity.supportFragmentManager.fragments[0]
        waitFor { fragment.childFragmentManager.findFragmentByTag(SlidingPicturePreviewDialog.TAG) != null }
        val preview = fragment.childFragmentManager.findFragmentByTag(SlidingPicturePreviewDialog.TAG) as DialogFragment
        waitFor { (preview.view?.findViewById<ViewPager2>(R.id.pictures_pager)?.adapter?.itemCount ?: 0) > 0 }
        preview.requireView().findViewById<View>(R.id.third_imageButton).performClick()
        confirm()
        waitFor { images(vehicle).size == 1 }
        assertEquals("t-side", images(vehicle)[0].targetId)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(DeleteWorker::class.java.name).get().size)
    }

    @Test
    fun uploadFromTheShareDialogMarksTheImagesAndEnqueuesTheUpload() {
        val vehicle = photographedVehicle("VF1ZZZ1JZXW000005")
        val activity = openCamera(vehicle)
        activity.findViewById<View>(R.id.share).performClick()
        // The list grows past its three base items once the user is loaded.
        waitFor { ((ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count ?: 0) > 3 }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list, 2, 2)
        waitFor { work("uploadOnly").isNotEmpty() }
        assertEquals(listOf(ImageStatus.UPLOADING, ImageStatus.UPLOADING), images(vehicle).map { it.status })
    }

    @Test
    fun thePresetButtonSwitchesThePhotographedVehicleToThePickedPreset() {
        val vehicle = photographedVehicle("VF1ZZZ1JZXW000006")
        val activity = openCamera(vehicle)
        activity.findViewById<View>(R.id.presets).performClick()
        val fragment = activity.supportFragmentManager.fragments[0]
        // The vehicle has no body type: only Walkaround, which allows every body type, is offered.
        var row: View? = null
        waitFor {
            val list = fragment.childFragmentManager.findFragmentByTag(PresetSelectionDialog.className)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            row = list?.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        row!!.performClick()
        // The vehicle has photos, so the switch is asked first.
        confirm()
        val grid = activity.findViewById<RecyclerView>(R.id.grid)
        val targets = { (grid.adapter as ListAdapter<*, *>).currentList.mapNotNull { (it as? TargetAndImageFile)?.targetId } }
        waitFor { targets() == listOf("t-walk-front", "t-walk-left", "t-walk-rear", "t-walk-right") }
        assertEquals("preset-walkaround", runBlocking(Dispatchers.IO) {
            locator.cameraPresetRepository.getVehiclePreset(vehicle.userId, vehicle.id, vehicle.profileId)?.id
        })
    }
}
