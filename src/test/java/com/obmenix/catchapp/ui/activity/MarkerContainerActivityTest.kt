package com.obmenix.catchapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.DialogMarkerPhotoPreviewBinding
import com.obmenix.catchapp.databinding.FragmentAddMarkerBinding
import com.obmenix.catchapp.databinding.FragmentMarkerDescriptionBinding
import com.obmenix.catchapp.databinding.FragmentMarkerDetailsBinding
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.MarkerEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.ui.fragment.MarkerAddFragment
import com.obmenix.catchapp.ui.fragment.MarkerCameraFragment
import com.obmenix.catchapp.ui.fragment.MarkerDescriptionFragment
import com.obmenix.catchapp.ui.fragment.MarkerPhotoPreviewFragment
import com.obmenix.catchapp.worker.ServerTestBase
import com.obmenix.catchapp.worker.UploadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A marker placed on a photo is described (title, description, type) and saved: the editor hands
 * it back to the preview and the vehicle's photo keeps it. The app's own Application configures
 * CameraX for the close-up camera of a new marker.
 */
@RunWith(RobolectricTestRunner::class)
class MarkerContainerActivityTest : ServerTestBase() {

    private fun MarkerContainerActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fillable_container)!!.childFragmentManager.fragments[0]

    /** Places the marker, then types its title and description and picks the second type. */
    private fun describe(activity: MarkerContainerActivity, title: String, text: String): FragmentMarkerDescriptionBinding {
        idleUntil { activity.screen().view != null }
        FragmentAddMarkerBinding.bind(activity.screen().requireView()).materialButton2.performClick()
        idleUntil { activity.screen() is MarkerDescriptionFragment && activity.screen().view != null }
        val description = FragmentMarkerDescriptionBinding.bind(activity.screen().requireView())
        description.nameInput.setText(title)
        idleUntil { !description.nameInput.text.isNullOrEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        description.descriptionInput.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
        description.typeSpinner.setSelection(1)
        idleUntil { description.cancelButton.isEnabled }
        return description
    }

    private fun upload(vehicleId: String) {
        val upload = TestListenableWorkerBuilder<UploadWorker>(app)
            .setInputData(workDataOf("vehicleIds" to arrayOf(vehicleId), "workType" to 0)).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { upload.doWork() })
    }

    @Test
    fun aDescribedMarkerIsSavedAndHandedBack() {
        val intent = Intent(app, MarkerContainerActivity::class.java)
            .putExtra("userId", "u1").putExtra("vehicleId", "v-marker").putExtra("position", 1)
            .putExtra("isNewMarker", false).putExtra("imageId", "img-1").putExtra("localPath", "/front.jpg")
        val activity = Robolectric.buildActivity(MarkerContainerActivity::class.java, intent).setup().get()
        describe(activity, "Scratch", "Left rear door").cancelButton.performClick()

        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = runBlocking(Dispatchers.IO) { ServiceLocator.getInstance().database.markersDao().getMarkers("v-marker", 1) }
        assertEquals(listOf(Triple("Scratch", "Left rear door", "imperfection")), saved.map { Triple(it.title, it.description, it.markerType) })
    }

    @Test
    fun anUploadedMarkerTheServerDoesNotUpdateStaysOnTheEditor() {
        loginAndSync()
        // A marker uploaded before (it has a server id) that the server no longer holds.
        val marker = MarkerEntity.createNew("m-local", "u1", "v-marker", 1, 0.5f, 0.5f).copy(serverId = "m-gone",
            imageId = "img-1", title = "Scratch", description = "Left rear door", markerType = "imperfection")
        runBlocking(Dispatchers.IO) { ServiceLocator.getInstance().database.markersDao().addMarker(marker) }
        val intent = Intent(app, MarkerContainerActivity::class.java)
            .putExtra("userId", "u1").putExtra("vehicleId", "v-marker").putExtra("position", 1)
            .putExtra("isNewMarker", false).putExtra("imageId", "img-1").putExtra("localPath", "/front.jpg")
            .putExtra("marker", marker)
        val activity = Robolectric.buildActivity(MarkerContainerActivity::class.java, intent).setup().get()
        idleUntil { activity.screen().view != null }
        FragmentMarkerDetailsBinding.bind(activity.screen().requireView()).modifyButton.performClick()
        idleUntil { activity.screen() is MarkerAddFragment }
        describe(activity, "Scratch", "Left rear door, deeper").cancelButton.performClick()

        idleUntil { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing == false }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aNewMarkerWithItsCloseUpIsSavedAndUploadedWithTheVehicle() {
        addBackCamera()
        val locator = ServiceLocator.getInstance()
        val image = runBlocking(Dispatchers.IO) {
            val session = loginAndSync()
            val id = locator.vehiclesRepository.createVehicle(VehicleInfo().also { it.vin = "WVWZZZ1JZXW000023" }, null, null).data!!.id
            val vehicle = locator.vehiclesRepository.getVehicle(session.id, id)!!
            val preset = locator.cameraPresetRepository.getVehiclePreset(session.id, id, vehicle.profileId)!!
            val image = ImageFileEntity(preset.targets.first { it.isRequired }, vehicle, ImageStatus.DEFAULT)
            image.localPath = File(app.filesDir, "front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
            locator.imageFilesRepository.insertImageFile(image)
            upload(id)
            locator.imageFilesRepository.getVehicleImages(id, preset.id).single { it.targetId != "t-static" }
        }
        // The extras that the sliding photo preview's "add marker" button starts the editor with.
        val intent = Intent(app, MarkerContainerActivity::class.java)
            .putExtra("userId", image.userId).putExtra("vehicleId", image.vehicleId).putExtra("position", image.position)
            .putExtra("viewType", 1).putExtra("imageStatus", image.status.value).putExtra("allTargetsRequired", false)
            .putExtra("isNewMarker", true).putExtra("imageId", image.imageId).putExtra("localPath", image.localPath)
            .putExtra("url", image.url).putExtra("targetId", image.targetId)
        val activity = Robolectric.buildActivity(MarkerContainerActivity::class.java, intent).setup().get()
        val description = describe(activity, "Dent rear bumper", "Pressed in above the plate")
        assertEquals(activity.getString(R.string.layout_btn_cancel), description.saveButton.text.toString())
        assertEquals(activity.getString(R.string.generic_skip), description.cancelButton.text.toString())
        description.cancelButton.performClick()

        idleUntil { activity.screen() is MarkerCameraFragment && activity.screen().view != null }
        // The close-up the camera would save: handed to the screen as its capture callback does.
        val camera = activity.screen()
        val photo = File(app.filesDir, "closeup.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }.path
        MarkerCameraFragment::class.java.getDeclaredMethod("onNewImage", String::class.java)
            .apply { isAccessible = true }.invoke(camera, photo)
        idleUntil { camera.childFragmentManager.findFragmentByTag(MarkerPhotoPreviewFragment::class.simpleName)?.view != null }
        val preview = camera.childFragmentManager.findFragmentByTag(MarkerPhotoPreviewFragment::class.simpleName)!!
        DialogMarkerPhotoPreviewBinding.bind(preview.requireView()).firstButton.performClick()

        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val handedBack = shadowOf(activity).resultIntent.getParcelableExtra<MarkerEntity>("marker")!!
        assertEquals(listOf("Dent rear bumper" to photo), runBlocking(Dispatchers.IO) {
            locator.database.markersDao().getMarkers(image.vehicleId, image.position)
        }.filter { it.localId == handedBack.localId }.map { it.title to it.localImagePath })

        upload(image.vehicleId)
        val onServer = runBlocking(Dispatchers.IO) { locator.apiService.getMarkersForImage(image.imageId!!, null).body()!! }
        assertEquals(listOf(Triple("Dent rear bumper", "Pressed in above the plate", "imperfection")),
            onServer.map { Triple(it.title, it.description, it.type) })
        assertNotNull(onServer[0].image)
    }
}
