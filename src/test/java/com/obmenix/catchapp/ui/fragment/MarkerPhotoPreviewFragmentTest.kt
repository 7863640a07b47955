package com.obmenix.catchapp.ui.fragment

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obmenix.catchapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The close-up photo of a marker is kept or dropped from its preview: the first button saves, the
 * second deletes, the third only closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkerPhotoPreviewFragmentTest {

    @Test
    fun eachButtonReportsItsOwnAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val callback = object : MarkerPhotoPreviewFragment.ActionCallback {
            override fun onSave() { calls += "save" }
            override fun onDelete() { calls += "delete" }
            override fun onClose() { calls += "close" }
        }
        for (button in listOf(R.id.photo_first_button, R.id.photo_second_button, R.id.photo_third_button)) {
            val dialog = MarkerPhotoPreviewFragment.newInstance("/nonexistent/marker.jpg")
            dialog.setActionCallback(callback)
            dialog.show(activity.supportFragmentManager, "preview")
            activity.supportFragmentManager.executePendingTransactions()
            dialog.requireView().findViewById<View>(button).performClick()
            activity.supportFragmentManager.executePendingTransactions()
        }
        assertEquals(listOf("save", "delete", "close"), calls)
    }
}
