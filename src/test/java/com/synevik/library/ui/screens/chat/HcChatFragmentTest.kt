package com.synevik.library.ui.screens.chat

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.di.SERVER_URL_PROPERTY
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ChatServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The chat screen as the library's main screen opens it for a customer without chats: a typed
 * text is sent and shows in the list, and the agent's reply from the chat server stand-in shows
 * under it; a push for that chat is not shown as a notification. Once the chat is closed the screen
 * asks for a rating, and the picked mark reaches the chat server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HcChatFragmentTest {

    private val server = ChatServer.start()
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(SERVER_URL_PROPERTY)
    }

    @Test
    fun typedTextIsSentAndShowsAndTheAgentsReplyArrives() {
        val fragment = openChatAndSendText()
        val root = fragment.requireView()
        waitFor { root.findViewById<View>(R.id.messagesList).withText("Photos do not upload") != null }
        assertEquals("", root.findViewById<EditText>(R.id.b0).text.toString())

        val reply = URL("${server.baseUrl}/agent/chats/${fragment.viewModel.chatId}/messages").openConnection() as HttpURLConnection
        reply.requestMethod = "POST"
        reply.doOutput = true
        reply.outputStream.use { it.write("""{"text":"Sent it again"}""".toByteArray()) }
        assertEquals(200, reply.responseCode)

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
        val close = URL("${server.baseUrl}/agent/chats/$chatId/close").openConnection() as HttpURLConnection
        close.requestMethod = "POST"
        assertEquals(200, close.responseCode)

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

    /** Opens the chat screen for a new customer and sends a text, which starts a chat. */
    private fun openChatAndSendText(): HcChatFragment {
        System.setProperty(SERVER_URL_PROPERTY, server.baseUrl)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        SyneVik.init(context, 7, "acme")
        SyneVik.login(HCUser(name = "Ann Lee"))
        waitFor { server.customers().isNotEmpty() && server.hasSubscription("message\\[acme\\]\\[\\d+\\]\\.added") }

        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("HcChatFragment")?.view != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("HcChatFragment") as HcChatFragment
        val root = fragment.requireView()
        root.findViewById<EditText>(R.id.b0).setText("Photos do not upload")
        listOf(R.id.s, R.id.t).map { root.findViewById<View>(it) }.single { it.hasOnClickListeners() }.performClick()
        waitFor { fragment.viewModel.chatId > 0 && server.messagesOf(fragment.viewModel.chatId).isNotEmpty() }
        return fragment
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
