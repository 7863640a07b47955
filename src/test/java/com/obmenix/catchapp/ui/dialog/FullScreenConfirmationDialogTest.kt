package com.obmenix.catchapp.ui.dialog

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obmenix.catchapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deleting vehicles asks first: the full-screen dialog shows how many are selected and runs the
 * delete only once it is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenConfirmationDialogTest {

    @Test
    fun confirmingRunsTheDeleteOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var deletes = 0
        val dialog = FullScreenConfirmationDialog(3, R.string.delete_items_prompt) { deletes++ }
        dialog.show(activity.supportFragmentManager, FullScreenConfirmationDialog.TAG)
        activity.supportFragmentManager.executePendingTransactions()

        val view = dialog.requireView()
        assertEquals("3", view.findViewById<TextView>(R.id.count_text_view).text.toString())
        assertEquals(activity.getString(R.string.delete_items_prompt),
            view.findViewById<TextView>(R.id.message_text_view).text.toString())
        assertEquals(0, deletes)

        view.findViewById<View>(R.id.done_button).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(1, deletes)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(FullScreenConfirmationDialog.TAG))
    }

    @Test
    fun aTurnedScreenKeepsTheCountAndMessage() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        FullScreenConfirmationDialog(3, R.string.delete_items_prompt) { }
            .show(controller.get().supportFragmentManager, FullScreenConfirmationDialog.TAG)
        controller.get().supportFragmentManager.executePendingTransactions()

        val activity = controller.recreate().get()
        val dialog = activity.supportFragmentManager.findFragmentByTag(FullScreenConfirmationDialog.TAG) as FullScreenConfirmationDialog
        val view = dialog.requireView()
        assertEquals("3", view.findViewById<TextView>(R.id.count_text_view).text.toString())
        assertEquals(activity.getString(R.string.delete_items_prompt),
            view.findViewById<TextView>(R.id.message_text_view).text.toString())
    }
}
