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
import com.obmenix.catchapp.adapter.share.ShareItem
import com.obmenix.catchapp.databinding.FragmentFillableImageSetupBinding
import com.obmenix.catchapp.databinding.RowFillableItemBinding
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.relation.CollagePositionPreview
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.collage.CollageRequestParams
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
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import rs.fensano.panorama.PanoramaView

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

    /** A vehicle whose [photographed] targets (its required ones) have a picture, a small PNG. */
    private fun photographedVehicle(vin: String, photographed: (CameraTargetEntity) -> Boolean = { it.isRequired }): VehicleEntity = runBlocking(Dispatchers.IO) {
        val session = loginAndSync()
        val id = locator.vehiclesRepository.createVehicle(VehicleInfo().also { it.vin = vin }, null, null).data!!.id
        val vehicle = locator.vehiclesRepository.getVehicle(session.id, id)!!
        val preset = locator.cameraPresetRepository.getVehiclePreset(session.id, id, vehicle.profileId)!!
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        preset.targets.filter(photographed).forEach { target ->
            val image = ImageFileEntity(target, vehicle, ImageStatus.DEFAULT)
            image.imageId = "server-${target.id}"
            image.localPath = File(app.filesDir, "${target.id}.jpg").apply { writeBytes(png) }.path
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

    /** Opens the share dialog, once its button takes taps, and picks its item [title] when the list has grown past its three base items. */
    private fun share(activity: CameraActivity, title: String) {
        val button = activity.findViewById<View>(R.id.share)
        waitFor { button.isEnabled }
        button.performClick()
        var dialog: AlertDialog? = null
        waitFor { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; (dialog?.listView?.adapter?.count ?: 0) > 3 }
        val list = dialog!!.listView
        val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as ShareItem).title == title }
        list.performItemClick(list, index, index.toLong())
    }

    /** The share dialog's "Download processed images", confirmed; once the dialog's download is queued, it runs with what was queued before. */
    private fun downloadProcessedImages(activity: CameraActivity) {
        val queued = work("downloadMarkers").size
        share(activity, activity.getString(R.string.label_download_processed_images))
        confirm()
        waitFor { work("downloadMarkers").size > queued }
        runQueuedWork("downloadMarkers")
    }

    /** The server's push once it has made what was asked (the stand-in sends none): the vehicle leaves the processing queue. */
    private fun processedPush(vehicle: VehicleEntity) = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("event" to "vehicle.processed", "userId" to vehicle.userId, "vehicleId" to vehicle.id)).build())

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
    fun theCollageAndPanoramaMadeFromTheShareDialogAreDownloadedToTheirPlaces() {
        // "Four views" on Standard, as the profile tab's collage row assigns it: its upper places show the front and the side.
        loginAndSync()
        val places = listOf(CollagePositionPreview("collage-2x2", "topLeft", 1), CollagePositionPreview("collage-2x2", "topRight", 2))
        runBlocking { locator.apiService.assignCollageToPreset("1", "collage-2x2", CollageRequestParams("preset-standard", places, null), null) }
        val vehicle = photographedVehicle("VF1ZZZ1JZXW000007") { it.isRequired || it.id == "t-pano-front" }
        val activity = openCamera(vehicle)

        share(activity, activity.getString(R.string.label_share_download_panorama_front))
        runQueuedWork("uploadAndCreatePanoramaFront")
        processedPush(vehicle)
        share(activity, activity.getString(R.string.label_share_download_collage))
        runQueuedWork("uploadAndCreateCollage")
        processedPush(vehicle)
        // The pushes queued the app's own downloads ahead of the dialog's.
        downloadProcessedImages(activity)

        // Each in its own place, the panorama's pictures still there.
        val grid = activity.findViewById<RecyclerView>(R.id.grid)
        val shown = { (grid.adapter as ListAdapter<*, *>).currentList.mapNotNull { it as? TargetAndImageFile }.filter { it.localPath != null } }
        waitFor { shown().any { it.targetId == "collage" } }
        assertEquals(listOf("panorama_result_front" to -2, "collage" to 0, "t-front" to 1, "t-side" to 2, "t-static" to 4, "t-pano-front" to 10),
            shown().map { it.targetId to it.position })
        // The panorama opens in the panorama view.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val fragment = activity.supportFragmentManager.fragments[0]
        var page: View? = null
        waitFor {
            val pager = (fragment.childFragmentManager.findFragmentByTag(SlidingPicturePreviewDialog.TAG) as DialogFragment?)?.view?.findViewById<ViewPager2>(R.id.pictures_pager)
            page = (pager?.getChildAt(0) as RecyclerView?)?.findViewHolderForAdapterPosition(pager!!.currentItem)?.itemView
            // The dialog's hidden window lays its pages out on request.
            if (page == null) pager?.requestLayout()
            page != null
        }
        assertTrue(page is PanoramaView)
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
    fun thePresetPickerClosesWhenTheScreenIsTurned() {
        openCamera(photographedVehicle("VF1ZZZ1JZXW000009")).findViewById<View>(R.id.presets).performClick()
        val pickers = { camera!!.get().supportFragmentManager.all().filterIsInstance<PresetSelectionDialog>() }
        waitFor { pickers().isNotEmpty() }
        // Turned, it comes back through its no-arg constructor, with no one to hand the picked preset to.
        camera!!.recreate()
        waitFor { pickers().isEmpty() }
    }

    @Test
    fun theFillableTargetIsFilledInFromItsPreviewAndItsNewRenderDownloaded() {
        val vehicle = photographedVehicle("VF1ZZZ1JZXW000008")
        val activity = openCamera(vehicle)
        // Sent: uploaded and processed on the server, which renders the price tag's template.
        activity.findViewById<View>(R.id.send).performClick()
        confirm()
        runQueuedWork("uploadAndProcess")
        // The processed push downloads the results.
        processedPush(vehicle)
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
