package com.obmenix.catchapp.ui.activity.camera

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentFillableImageSetupBinding
import com.obmenix.catchapp.databinding.RowFillableItemBinding
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.service.MyFirebaseMessagingService
import com.obmenix.catchapp.ui.activity.FillableContainerActivity
import com.obmenix.catchapp.ui.dialog.PresetSelectionDialog
import com.obmenix.catchapp.ui.dialog.SlidingPicturePreviewDialog
import com.obmenix.catchapp.worker.DeleteWorker
import com.obmenix.catchapp.worker.ServerTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** The share dialog's last item, "Download processed images", confirmed; the download runs. */
    private fun downloadProcessedImages(activity: CameraActivity) {
        val queued = work("downloadMarkers").size
        activity.findViewById<View>(R.id.share).performClick()
        waitFor { ((ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count ?: 0) > 3 }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list, list.count - 1, list.count - 1L)
        confirm()
        waitFor { work("downloadMarkers").size > queued }
        runQueuedWork("downloadMarkers")
    }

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

    @Test
    fun theFillableTargetIsFilledInFromItsPreviewAndItsNewRenderDownloaded() {
        val vehicle = photographedVehicle("VF1ZZZ1JZXW000007")
        val activity = openCamera(vehicle)
        // Sent: uploaded and processed on the server, which renders the price tag's template.
        activity.findViewById<View>(R.id.send).performClick()
        confirm()
        runQueuedWork("uploadAndProcess")
        // The server's push that the vehicle is processed downloads the results.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app").setData(mapOf(
                "event" to "vehicle.processed", "userId" to vehicle.userId, "vehicleId" to vehicle.id,
                "completedProcessing" to "2", "failedProcessing" to "0"
            )).build()
        )
        runQueuedWork("downloadMarkers")
        val grid = activity.findViewById<RecyclerView>(R.id.grid)
        val items = { (grid.adapter as ListAdapter<*, *>).currentList.filterIsInstance<TargetAndImageFile>() }
        waitFor { items().any { it.targetId == "t-price-tag" && it.localPath != null } }
        val firstRender = items().single { it.targetId == "t-price-tag" }.url
        val position = items().indexOfFirst { it.targetId == "t-price-tag" }
        waitFor { grid.scrollToPosition(position); grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        val fragment = activity.supportFragmentManager.fragments[0]
        val preview = { fragment.childFragmentManager.findFragmentByTag(SlidingPicturePreviewDialog.TAG)?.view }
        waitFor { (preview()?.findViewById<ViewPager2>(R.id.pictures_pager)?.adapter?.itemCount ?: 0) > 0 }
        val fillIn = preview()!!.findViewById<View>(R.id.fourth_imageButton)
        assertTrue(fillIn.isVisible)
        fillIn.performClick()
        val editor = Robolectric.buildActivity(FillableContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = editor.supportFragmentManager.findFragmentById(R.id.fillable_container)!!.childFragmentManager.fragments[0]
        val binding = FragmentFillableImageSetupBinding.bind(screen.requireView())
        waitFor { binding.recycler.adapter?.itemCount == 2 && binding.recycler.findViewHolderForAdapterPosition(1) != null }
        // Sorted by key: mileage, then price.
        RowFillableItemBinding.bind(binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView).editText.setText("19 900 EUR")
        binding.secondButton.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(editor.getString(R.string.msg_fillable_success), (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm()

        val saved = runBlocking(Dispatchers.IO) { locator.fillableRepository.getFillableValues(vehicle.userId, vehicle.id, "t-price-tag") }
        assertEquals(listOf("mileage" to "", "price" to "19 900 EUR"), saved.data!!.map { it.key to it.value }.sortedBy { it.first })
        downloadProcessedImages(activity)
        waitFor { items().single { it.targetId == "t-price-tag" }.url != firstRender }
    }
}
