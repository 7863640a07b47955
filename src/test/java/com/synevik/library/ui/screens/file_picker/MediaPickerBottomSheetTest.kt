package com.synevik.library.ui.screens.file_picker

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.models.messages.getMediaMenuItems
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.uri.SUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat's media picker: a photo taken with the camera, an image picked in the gallery or a
 * file picked in the documents goes to the chat that opened the picker, and the picker closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickerBottomSheetTest {

    class Chat : Fragment(), MediaPickerBottomSheet.Listener {
        val picked = mutableListOf<Uri>()

        override fun onMediaSelected(uri: SUri) {
            picked += uri.uri
        }

        override fun onDismissed() {}
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private val chat = Chat()
    private lateinit var sheet: MediaPickerBottomSheet

    @Before
    fun setUp() {
        SyneVik.init(context, 1, "catchapp")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        sheet = MediaPickerBottomSheet.newInstance(BottomMenuController.Menu(null, getMediaMenuItems()))
        sheet.show(chat.childFragmentManager, "picker")
        idleUntil { sheet.view?.findViewById<View>(R.id.mediaPlaceholder)?.visibility == View.GONE }
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun clickRow(listId: Int, position: Int) {
        val list = sheet.requireView().findViewById<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aPhotoTakenWithTheCameraGoesToTheChat() {
        clickRow(R.id.mediaList, 0)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("${context.packageName}.provider", output.authority)

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idleUntil { !sheet.isAdded }
        assertEquals(listOf(output), chat.picked)
    }

    @Test
    fun anImagePickedInTheGalleryGoesToTheChat() {
        clickRow(R.id.menuList, 0)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        val image = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "front.jpg") }
        )!!

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
        idleUntil { !sheet.isAdded }
        assertEquals(listOf(image), chat.picked)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aFilePickedInTheDocumentsGoesToTheChat() {
        clickRow(R.id.menuList, 1)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        val file = Uri.parse("content://com.android.providers.downloads.documents/document/7")

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(file))
        idleUntil { !sheet.isAdded }
        assertEquals(listOf(file), chat.picked)
    }
}
