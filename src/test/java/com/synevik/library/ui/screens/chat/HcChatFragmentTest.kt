package com.synevik.library.ui.screens.chat

import android.Manifest
import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrovan.library.api.models.api.builder.VideoInfoModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.ChatServerTestBase
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.messages.HcImagePartView
import com.synevik.library.utils.views.messages.HcVideoPartView
import com.synevik.library.utils.views.toolbar.HCAgentsView
import com.tornelin.widget.AvatarView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The chat screen as the library's main screen opens it for a customer without chats: a typed
 * text is sent and shows in the list, and the agent's reply from the chat server stand-in shows
 * under it; a push for that chat is not shown as a notification. Ending the chat from the screen's
 * menu asks for a rating, and the picked mark reaches the chat server; a chat the agent closes asks
 * for it on screen and again when opened from the list. A long press on a sent message
 * opens its menu, whose "Copy" puts the text on the clipboard and says so in the popup. An agent's
 * video link asks the provider (the stand-in's oEmbed) for its preview, and a tap shows it. The agent's
 * live events show: joining (the header's avatar, with the agent's initial once the chat is opened
 * again from the list), going online and typing (its status line), and an edit, a delete and a
 * read of messages in the list. An image attached is uploaded to the stand-in and shown in its
 * message, and a tap on it opens the image previewer. An agent's link opens in the browser from its
 * menu; an image's menu opens it in the image previewer, shares its address and downloads it.
 * A chat longer than a page opens on its newest page and loads the older one when scrolled to
 * the top; a draft left in a chat is in its input when the chat is opened again. A bot question
 * shows its answers, and the one tapped reaches the bot.
 * A broadcast shows in the chats list, and a reply in it starts a chat. The host app hears the
 * screen's events. Where the settings ask for a department, a new chat from the list asks for it,
 * and the chat starts there.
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
    fun headerShowsTheAgentJoiningOnlineAndTyping() {
        val fragment = openChatAndSendText()
        val header = fragment.requireView().findViewById<ViewGroup>(R.id.chatHeaderView)
        val agents = (0 until header.childCount).map { header.getChildAt(it) }.filterIsInstance<HCAgentsView>().single()

        // The agent's first reply joins the agent to the chat: the avatar shows.
        post("/agent/chats/${fragment.viewModel.chatId}/messages", """{"text":"Sent it again"}""")
        waitFor { agents.isShown && agents.findViewById<AvatarView>(R.id.p0) != null }

        post("/agent/online")
        waitFor { header.withText("online") != null }

        waitFor { server.hasSubscription("typingInsight\\[acme\\]\\[${fragment.viewModel.chatId}\\]") }
        post("/agent/chats/${fragment.viewModel.chatId}/typing")
        waitFor { header.withText(context.getString(R.string.hc_typing, "Support")) != null }

        // Opened again from the chats list, the chat comes with its agent: the avatar shows the initial.
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java).setup().get()
        val list = activity.window.decorView
        list.tapRowWith("Sent it again")
        waitFor {
            chatScreen(activity)?.view
                ?.findViewById<ViewGroup>(R.id.chatHeaderView)?.findViewById<AvatarView>(R.id.p0)?.placeholder?.text == "S"
        }
    }

    @Test
    fun agentsEditDeleteAndReadShowInTheList() {
        val fragment = openChatAndSendText()
        val chatId = fragment.viewModel.chatId
        val list = fragment.requireView().findViewById<View>(R.id.messagesList)
        val replyId = post("/agent/chats/$chatId/messages", """{"text":"Sent it again"}""")["id"].asInt
        waitFor { list.withText("Sent it again") != null }

        post("/agent/chats/$chatId/messages/$replyId", """{"text":"Sent it twice"}""")
        waitFor { list.withText("Sent it twice") != null && list.withText("Sent it again") == null }

        post("/agent/chats/$chatId/messages/$replyId/delete")
        waitFor { list.withText("Sent it twice") == null }

        // The customer's message read by the agent is marked in its time line.
        fun timeOf(text: String) = generateSequence(list.withText(text)) { it.parent as? View }
            .firstNotNullOf { it.findViewById<TextView>(R.id.hcMessageTime) }.text.toString()
        val sentAt = timeOf("Photos do not upload")
        post("/agent/chats/$chatId/read")
        waitFor { timeOf("Photos do not upload") == context.getString(R.string.hc_message_read, sentAt) }
    }

    @Test
    fun aBotQuestionShowsItsAnswersAndThePickedOneReachesTheBot() {
        val fragment = openChatAndSendText()
        val chatId = fragment.viewModel.chatId
        post("/agent/chats/$chatId/messages", """{"text":"Which vehicle?","botParameters":{"id":"q1","state":"s1",""" +
            """"type":"collection","answers":[{"id":"a1","text":"Sedan"},{"id":"a2","text":"Van"}]}}""")
        val answers = fragment.requireView().findViewById<View>(R.id.x)
        waitFor { answers.isShown && answers.withText("Sedan") != null }

        answers.tapRowWith("Van")
        waitFor { server.messagesOf(chatId).last()["text"].asString == "Van" }
        val reply = server.messagesOf(chatId).last()["reply"].asJsonObject
        assertEquals("s1" to "a2", reply["state"].asString to reply["optionId"].asString)

        // The chat goes on: the answers are gone and the next reply shows.
        waitFor { !answers.isShown }
        post("/agent/chats/$chatId/messages", """{"text":"Which one is it?"}""")
        waitFor { fragment.requireView().findViewById<View>(R.id.messagesList).withText("Which one is it?") != null }
    }

    @Test
    fun endingTheChatAsksForARatingAndSendsThePickedOne() {
        val fragment = openChatAndSendText()
        val chatId = fragment.viewModel.chatId
        val root = fragment.requireView()
        // The customer picks End chat in the screen's "more" menu and confirms it.
        val more = ArrayList<View>().also {
            root.findViewsWithText(it, context.getString(R.string.hc_toolbar_more), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }.single()
        waitFor { more.isShown && more.isEnabled }
        more.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("End chat")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The chat is closed and asks for a rating; the mark picked reaches the stand-in.
        val rating = root.findViewById<ViewGroup>(R.id.fabMedia)
        waitFor { rating.withText("4") != null }
        assertFalse(more.isEnabled)
        rating.withText("4")!!.performClick()
        waitFor { server.chatRating(chatId) != null }
        assertEquals(4, server.chatRating(chatId))
    }

    @Test
    fun aChatTheAgentClosesAsksForItsRatingOnScreenAndWhenOpenedFromTheList() {
        val first = openChatAndSendText()
        val chatId = first.viewModel.chatId
        post("/agent/chats/$chatId/close")
        waitFor { first.requireView().findViewById<ViewGroup>(R.id.fabMedia).withText("4") != null }

        // The customer comes back to the chats and opens the closed chat from the list: one chat screen.
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java).setup().get()
        val list = activity.window.decorView
        list.tapRowWith("Photos do not upload")
        waitFor { chatScreen(activity)?.view?.findViewById<ViewGroup>(R.id.fabMedia)?.withText("4") != null }
        assertEquals(chatId, activity.supportFragmentManager.fragments.filterIsInstance<HcChatFragment>().single().viewModel.chatId)
    }

    @Test
    fun aNewChatAsksForTheDepartmentTheSettingsOfferAndStartsThere() {
        server.askForDepartment("Sales", "Service")
        val activity = openChatAndSendText().requireActivity() as SyneVikMainActivity
        // Back on the chats list, the customer starts another chat: it asks for the department first.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { chatScreen(activity) == null }
        activity.findViewById<View>(R.id.create_chat_button_container).performClick()
        fun chat() = chatScreen(activity)
        waitFor { chat()?.view?.withText("Service") != null }
        val fragment = chat()!!
        val root = fragment.requireView()
        root.withText("Service")!!.performClick()
        waitFor { root.withText("Service") == null }

        root.send("Book a service")
        waitFor { fragment.viewModel.chatId > 0 && server.messagesOf(fragment.viewModel.chatId).isNotEmpty() }
        assertEquals(2, server.chatOf(fragment.viewModel.chatId)["department"].asInt)
        assertEquals("Book a service", server.messagesOf(fragment.viewModel.chatId).single()["text"].asString)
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

    @Test
    fun agentsVideoLinkShowsItsPreview() {
        System.setProperty(VideoInfoModel.OEMBED_URL_PROPERTY, server.baseUrl + "/oembed")
        val fragment = openChatAndSendText()
        val link = "https://www.youtube.com/watch?v=walkaround21"
        post("/agent/chats/${fragment.viewModel.chatId}/messages", """{"text":"$link","content":[{"type":"video","url":"$link"}]}""")

        val list = fragment.requireView().findViewById<View>(R.id.messagesList)
        waitFor { (list.withText(link) as? HcVideoPartView)?.videoPreviewModel?.title != null }
        list.withText(link)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Walkaround of the 2021 model", sheet.findViewById<TextView>(R.id.video_title)!!.text.toString())
    }

    @Test
    fun anAttachedImageIsUploadedAndShownInItsMessage() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val fragment = openChatAndSendText()
        val photo = File(context.cacheDir, "front.png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        fragment.onMediaSelected(SUri(context, FileProvider.getUriForFile(context, "${context.packageName}.provider", photo)))

        // The upload worker gave the file to the stand-in; the sent message shows it from there.
        val list = fragment.requireView().findViewById<View>(R.id.messagesList)
        waitFor { list.image()?.realUrl?.startsWith(server.baseUrl) == true }
        assertArrayEquals(photo.readBytes(), URL(list.image()!!.realUrl).readBytes())
        waitFor { list.image()!!.findViewById<ImageView>(R.id.hcImage).drawable != null }

        // A tap on it opens the image previewer with that image.
        list.image()!!.performClick()
        val preview = shadowOf(context as Application).nextStartedActivity
        assertEquals(HCImagePreviewerActivity::class.java.name, preview.component!!.className)
        assertEquals(list.image()!!.realUrl, IntentCompat.getParcelableExtra(preview, "previewer_model", PreviewerModel::class.java)!!.imageUrl)
    }

    @Test
    fun anAgentsLinkOpensInTheBrowserAndAnImageIsSharedAndDownloaded() {
        val fragment = openChatAndSendText()
        val link = "https://help.example/photos"
        val image = server.baseUrl + "/files/walkaround.png"
        post("/agent/chats/${fragment.viewModel.chatId}/messages",
            """{"text":"See <$link>","content":[{"type":"text","text":"See <$link>"},{"type":"image","url":"$image"}]}""")
        val list = fragment.requireView().findViewById<View>(R.id.messagesList)
        waitFor { list.withText("See $link") != null && list.image() != null }

        // A tap on the link offers it; "Open link" opens it in the browser.
        val text = list.withText("See $link") as TextView
        val x = text.layout.getPrimaryHorizontal(text.text.length - 2)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
        pick("Open link")
        val browser = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to link, browser.action to browser.dataString)

        // A long press on the image offers sharing its address and downloading it.
        list.image()!!.performLongClick()
        pick("Share")
        val chooser = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(image, IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        list.image()!!.performLongClick()
        pick("Download")
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        assertEquals(image, shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun anImagesMenuOpensItInThePreviewer() {
        val fragment = openChatAndSendText()
        val image = server.baseUrl + "/files/walkaround.png"
        post("/agent/chats/${fragment.viewModel.chatId}/messages", """{"text":"","content":[{"type":"image","url":"$image"}]}""")
        val list = fragment.requireView().findViewById<View>(R.id.messagesList)
        waitFor { list.image() != null }

        list.image()!!.performLongClick()
        pick("Open image")
        val preview = shadowOf(context as Application).nextStartedActivity
        assertEquals(HCImagePreviewerActivity::class.java.name, preview.component!!.className)
        assertEquals(image, IntentCompat.getParcelableExtra(preview, "previewer_model", PreviewerModel::class.java)!!.imageUrl)
    }

    /** Picks [action] in the menu on screen; the menu is gone (and a new one may show) after it. */
    private fun pick(action: String) {
        ShadowDialog.getLatestDialog().window!!.decorView.withText(action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.image(): HcImagePartView? = when (this) {
        is HcImagePartView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).image() }
        else -> null
    }

    @Test
    fun aLongChatShowsItsNewestPageAndScrollingUpLoadsTheOlderOnes() {
        val open = openChatAndSendText()
        val chatId = open.viewModel.chatId
        for (i in 1..29) post("/agent/chats/$chatId/messages", """{"text":"Reply $i"}""")
        // The socket's events come in any order: the open chat holds all 30 before the list loads.
        waitFor { open.requireView().findViewById<RecyclerView>(R.id.messagesList).adapter!!.itemCount == 30 }

        // Opened again from the list, the chat shows its newest page, the newest message at the bottom.
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java).setup().get()
        activity.window.decorView.tapRowWith("Reply 29")
        lateinit var messages: RecyclerView
        waitFor {
            messages = chatScreen(activity)?.view?.findViewById(R.id.messagesList) ?: return@waitFor false
            messages.withText("Reply 29") != null
        }
        assertEquals(20, messages.adapter!!.itemCount)

        // Scrolled to the top, the older page loads and the chat's first message shows at the top.
        waitFor { messages.scrollToPosition(messages.adapter!!.itemCount - 1); messages.withText("Photos do not upload") != null }
    }

    @Test
    fun aDraftLeftInAChatShowsAgainWhenTheChatIsOpenedAgain() {
        val first = openChatAndSendText()
        first.requireView().findViewById<EditText>(R.id.b0).setText("The rear photos too")
        // The customer stops typing, leaves the chat, and opens it again from the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        first.requireActivity().onBackPressedDispatcher.onBackPressed()
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java).setup().get()
        activity.window.decorView.tapRowWith("The rear photos too")
        waitFor {
            val chat = chatScreen(activity)
            chat?.view?.findViewById<EditText>(R.id.b0)?.text?.toString() == "The rear photos too"
        }
    }

    @After
    fun clearOEmbedUrl() {
        System.clearProperty(VideoInfoModel.OEMBED_URL_PROPERTY)
    }

    @Test
    fun aBroadcastShowsInTheChatsListAndAReplyToItStartsAChat() {
        openChatAndSendText()
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java).setup().get()
        val screen = activity.window.decorView
        waitFor { screen.withText("Photos do not upload") != null }

        val broadcastId = post("/agent/broadcasts", """{"text":"Winter tyres fitted this week"}""")["chats"].asJsonArray.single().asJsonObject["id"].asInt
        screen.tapRowWith("Winter tyres fitted this week")
        val chat = { chatScreen(activity) }
        waitFor { chat()?.viewModel?.chatId == broadcastId && chat()!!.requireView().withText("Winter tyres fitted this week") != null }

        val root = chat()!!.requireView()
        root.send("Book me in")
        waitFor { server.allMessages().any { it["text"].asString == "Book me in" } }
        val chatId = server.allMessages().single { it["text"].asString == "Book me in" }["chatId"].asInt
        assertEquals(listOf("Winter tyres fitted this week"), server.messagesOf(broadcastId).map { it["text"].asString })
        assertEquals(listOf("Book me in"), server.messagesOf(chatId).map { it["text"].asString })
        waitFor { chat()!!.viewModel.chatId == chatId }
    }

    @Test
    fun theHostAppHearsTheChatScreenOpenAndTheChatCreated() {
        val events = mutableListOf<String>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                events += "${intent.getSerializableExtra("HC_EVENT_TYPE")} ${intent.getSerializableExtra("HC_SCREEN") ?: intent.getStringExtra("chat_id")}"
            }
        }, IntentFilter("HC_EVENT"))

        val chatId = openChatAndSendText().viewModel.chatId
        waitFor { "CHAT_CREATED $chatId" in events }
        assertEquals(listOf("SCREEN_OPENED CHAT", "CHAT_CREATED $chatId"), events.filter { it.endsWith(" CHAT") || it.startsWith("CHAT_CREATED") })
    }
}
