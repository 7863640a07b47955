package com.synevik.library.ui.screens.chat

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.ChatServerTestBase
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The chat screen as the library's main screen opens it for a customer without chats: a typed
 * text is sent and shows in the list, and the agent's reply from the chat server stand-in shows
 * under it; a push for that chat is not shown as a notification. Once the chat is closed the screen
 * asks for a rating, and the picked mark reaches the chat server. A long press on a sent message
 * opens its menu, whose "Copy" puts the text on the clipboard and says so in the popup.
 */
@RunWith(RobolectricTestRunner::class)
class HcChatFragmentTest : ChatServerTestBase() {

    @Test
    fun typedTextIsSentAndShowsAndTheAgentsReplyArrives() {
        val fragment = openChatAndSendText()
        val root = fragment.requireView()
        waitFor { root.findViewById<View>(R.id.messagesList).withText("Photos do not upload") != null }
        assertEquals("", root.findViewById<EditText>(R.id.b0).text.toString())

        post("/agent/chats/${fragment.viewModel.chatId}/messages", """{"text":"Sent it again"}""")

        waitFor { root.findViewById<View>(R.id.messagesList).withText("Sent it again") != null }

        // A push for the chat on screen is not shown as a notification.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        SyneVik.showNotification(
            RemoteMessage.Builder("support@push").addData("source", "synevik")
                .addData("chatId", fragment.viewModel.chatId.toString()).addData("text", "Sent it again").build()
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun endingTheChatAsksForARatingAndSendsThePickedOne() {
        val chatId = openChatAndSendText().viewModel.chatId
        // Under the default settings the screen offers no End chat action, so the agent closes the chat.
        post("/agent/chats/$chatId/close")

        // The customer opens the closed chat from the list.
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java).setup().get()
        val list = activity.window.decorView
        waitFor { list.withText("Photos do not upload") != null }
        generateSequence(list.withText("Photos do not upload")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("HcChatFragment") as HcChatFragment?)?.view?.findViewById<ViewGroup>(R.id.fabMedia)?.withText("4") != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("HcChatFragment") as HcChatFragment
        assertEquals(chatId, fragment.viewModel.chatId)
        fragment.requireView().findViewById<ViewGroup>(R.id.fabMedia).withText("4")!!.performClick()
        waitFor { server.chatRating(chatId) != null }
        assertEquals(4, server.chatRating(chatId))
    }

    @Test
    fun messageMenuCopiesTheMessagesText() {
        val screen = openChatAndSendText().requireView()
        waitFor { screen.withText("Photos do not upload") != null }

        screen.withText("Photos do not upload")!!.performLongClick()
        val menu = ShadowDialog.getLatestDialog() as BottomSheetDialog
        menu.window!!.decorView.withText("Copy")!!.performClick()

        val popup = screen.findViewById<View>(R.id.popupView)
        waitFor { popup.isShown && popup.withText("Copied") != null }
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("Photos do not upload", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
