package com.synevik.library.utils.views.input

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.text.ThrottleTypingWatcher
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.edit_text.RichEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The chat's input form: no sending while the text is blank, pasted files and links, a bot
 * question's offered answers, and the typed number a bot asks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HcInputViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = HcInputView(activity, null).also {
        activity.setContentView(it)
        it.applyTheme(ThemeController(object : ThemeController.DefaultThemeProvider {
            override fun getTheme() = HCTheme.Builder(HCTheme.Type.DEFAULT).build()
        }))
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun tap(target: View) {
        val time = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        target.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
    }

    @Test
    fun theSendButtonTakesNoTapWhileTheTextIsBlank() {
        var sent = 0
        // Joined as the chat screen joins them: the typing watcher turns sending on and off.
        view.setSendClickListener { sent++ }
        view.addTextWatcher(ThrottleTypingWatcher(listener = object : ThrottleTypingWatcher.Listener {
            override fun onSendEnabledChanged(isEnable: Boolean) = view.setSendEnabled(isEnable)
            override fun onTypingChanged(isTyping: Boolean) {}
        }))
        val send = view.findViewById<View>(R.id.s)

        view.setText("   ")
        tap(send)
        assertEquals(0, sent)

        view.setText("The upload hangs")
        tap(send)
        assertEquals(1, sent)
    }

    @Test
    fun aPastedImageGoesOutAsMediaAndAPastedWebAddressAsALink() {
        val media = mutableListOf<Uri>()
        val links = mutableListOf<String>()
        view.setRichTextListener(object : RichEditText.Listener {
            override fun onMediaPasted(uri: SUri) {
                media += uri.uri
            }

            override fun onLinkPasted(linkUri: String) {
                links += linkUri
            }
        })
        val field = view.findViewById<EditText>(R.id.b0)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        val image = Uri.parse("content://com.android.providers.media.documents/document/image%3A12")

        clipboard.setPrimaryClip(ClipData.newRawUri("photo", image))
        field.onTextContextMenuItem(android.R.id.paste)
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://dealer.example/offer")))
        field.onTextContextMenuItem(android.R.id.paste)

        assertEquals(listOf(image), media)
        assertEquals(listOf("https://dealer.example/offer"), links)
        assertEquals("", field.text.toString())
    }

    @Test
    fun anAnswerTappedOnABotQuestionGoesToTheListener() {
        val picked = mutableListOf<MessageModel.AnswerVariant>()
        view.setListener(object : HcInputView.Listener {
            override fun onAnswerSelected(item: MessageModel.AnswerVariant) {
                picked += item
            }
        })
        val suv = MessageModel.AnswerVariant("a2", "SUV")
        view.showBotParameters(
            MessageModel.BotParameters(type = "collection", answers = listOf(MessageModel.AnswerVariant("a1", "Sedan"), suv))
        )
        settle()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.x).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.w1).visibility)
        (view.withText("SUV")!!.parent as View).performClick()
        assertEquals(listOf(suv), picked)
    }

    @Test
    fun aDecimalAnswerKeepsFiveDecimalsAndIsSentWrittenOut() {
        view.setState(HcInputView.InputState.fromFieldType(MessageModel.BotParameters(type = "float").fieldType))
        settle()
        ".1234567".forEach { view.appendText(it.toString()) }

        assertEquals(".12345", view.getText().toString())
        assertEquals("0.12345", view.messageText)
    }
}
