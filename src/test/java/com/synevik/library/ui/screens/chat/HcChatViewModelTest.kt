package com.synevik.library.ui.screens.chat

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.di.SERVER_URL_PROPERTY
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.states.MessageViewState
import com.synevik.library.utils.hcKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ChatServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The chat screen's view model against the chat server stand-in: a text typed into a new chat
 * shows in the list at once and is replaced by the server's message; an agent's reply arrives
 * through the socket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HcChatViewModelTest {

    private lateinit var server: ChatServer
    private val context: Context = RuntimeEnvironment.getApplication()
    private val states = mutableListOf<MessageViewState>()

    @Before
    fun setUp() {
        server = ChatServer.start()
        System.setProperty(SERVER_URL_PROPERTY, server.baseUrl)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        SyneVik.init(context, 7, "acme")
        SyneVik.login(HCUser(name = "Ann Lee"))
        waitFor { server.customers().isNotEmpty() && server.hasSubscription("message\\[acme\\]\\[\\d+\\]\\.added") }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(SERVER_URL_PROPERTY)
    }

    @Test
    fun textSentInANewChatShowsAndIsReplacedByTheServersMessage() {
        val viewModel = openNewChat()
        viewModel.sendMessage("Photos do not upload", null, null, null)

        waitFor { states.any { it is MessageViewState.UpdateMessage } }
        val temp = states.first() as MessageViewState.NewMessages
        assertEquals("Photos do not upload", temp.firstMessage.text)
        val sent = states.first { it is MessageViewState.UpdateMessage }.firstMessage
        assertEquals(viewModel.chatId, sent.chatId)
        assertEquals(listOf("Photos do not upload"), server.messagesOf(viewModel.chatId).map { it["text"].asString })
    }

    @Test
    fun agentReplyArrivesInTheOpenChat() {
        val viewModel = openNewChat()
        viewModel.sendMessage("Where is my invoice?", null, null, null)
        waitFor { viewModel.chatId > 0 && states.any { it is MessageViewState.UpdateMessage } }

        val reply = URL("${server.baseUrl}/agent/chats/${viewModel.chatId}/messages").openConnection() as HttpURLConnection
        reply.requestMethod = "POST"
        reply.doOutput = true
        reply.outputStream.use { it.write("""{"text":"Sent it again"}""".toByteArray()) }
        assertEquals(200, reply.responseCode)

        waitFor { states.any { it is MessageViewState.NewMessages && it.firstMessage.text == "Sent it again" } }
        assertEquals(MessageModel.From.AGENT, states.last().firstMessage.from)
    }

    private fun openNewChat(): HcChatViewModel {
        val viewModel = hcKoin().get<HcChatViewModel>()
        viewModel.getMessageEvents().observeForever { states.add(it) }
        viewModel.initialize()
        viewModel.openChat(-1, false)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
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
