package com.obmenix.catchapp.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentAddMarkerBinding
import com.obmenix.catchapp.databinding.FragmentMarkerDescriptionBinding
import com.obmenix.catchapp.ioc.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.RestServer

/**
 * A marker placed on a photo is described (title, description, type) and saved: the editor hands
 * it back to the preview and the vehicle's photo keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkerContainerActivityTest {

    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun MarkerContainerActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fillable_container)!!.childFragmentManager.fragments[0]

    @Test
    fun aDescribedMarkerIsSavedAndHandedBack() {
        // The locator is built once a process; its REST client points at the stand-in.
        if (System.getProperty("catchapp.api.url") == null) System.setProperty("catchapp.api.url", RestServer.start())
        val app = RuntimeEnvironment.getApplication()
        ServiceLocator.init(app)
        val intent = Intent(app, MarkerContainerActivity::class.java)
            .putExtra("userId", "u1").putExtra("vehicleId", "v-marker").putExtra("position", 1)
            .putExtra("isNewMarker", false).putExtra("imageId", "img-1").putExtra("localPath", "/front.jpg")
        val activity = Robolectric.buildActivity(MarkerContainerActivity::class.java, intent).setup().get()
        waitFor { activity.screen().view != null }
        FragmentAddMarkerBinding.bind(activity.screen().requireView()).materialButton2.performClick()
        waitFor { activity.screen().javaClass.simpleName == "MarkerDescriptionFragment" && activity.screen().view != null }

        val description = FragmentMarkerDescriptionBinding.bind(activity.screen().requireView())
        description.nameInput.setText("Scratch")
        waitFor { !description.nameInput.text.isNullOrEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        description.descriptionInput.setText("Left rear door")
        shadowOf(Looper.getMainLooper()).idle()
        description.typeSpinner.setSelection(1)
        waitFor { description.cancelButton.isEnabled }
        description.cancelButton.performClick()

        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = runBlocking(Dispatchers.IO) { ServiceLocator.getInstance().database.markersDao().getMarkers("v-marker", 1) }
        assertEquals(listOf(Triple("Scratch", "Left rear door", "imperfection")), saved.map { Triple(it.title, it.description, it.markerType) })
    }
}
