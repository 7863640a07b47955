package com.synevik.library.ui.screens.chats_list

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.di.SERVER_URL_PROPERTY
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.chat.ChatData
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
 * The chat list's view model against the chat server stand-in: the customer's chats load newest
 * first with their unread counts, and an agent's reply moves its chat up with the new count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HcChatsListViewModelTest {

    private lateinit var server: ChatServer
    private val context: Context = RuntimeEnvironment.getApplication()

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
        waitFor { server.customers().isNotEmpty() && server.hasSubscription("chat\\[acme\\]\\[\\d+\\]\\.unreadMessagesCount") }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(SERVER_URL_PROPERTY)
    }

    @Test
    fun chatsLoadWithUnreadCountsAndFollowTheAgentsReplies() {
        val token = hcKoin().get<Repository>().getSecureRepository().getToken()!!.token
        val invoice = post("/api/chats", """{"message":{"text":"Where is my invoice?"}}""", token)["chat"].asJsonObject["id"].asInt
        val photos = post("/api/chats", """{"message":{"text":"Photos do not upload"}}""", token)["chat"].asJsonObject["id"].asInt
        post("/agent/chats/$invoice/messages", """{"text":"Sent it again"}""")
        post("/agent/chats/$invoice/messages", """{"text":"Did it arrive?"}""")

        val viewModel = hcKoin().get<HcChatsListViewModel>()
        val states = mutableListOf<LoadingState<List<ChatData>>>()
        val actions = mutableListOf<Pair<Int, ChatData>>()
        viewModel.chatsInitial.observeForever { states.add(it) }
        viewModel.chatActions.observeForever { actions.add(it) }
        viewModel.onScreenCreatedInflate()
        viewModel.onScreenCreated()
        waitFor { states.lastOrNull() is LoadingState.Loaded }

        val chats = (states.last() as LoadingState.Loaded).data
        assertEquals(listOf(invoice, photos), chats.map { it.id })
        assertEquals(listOf(true, false), chats.map { it.hasUnreadMessages })
        assertEquals(2, chats[0].unreadMessagesCount)

        post("/agent/chats/$photos/messages", """{"text":"Which vehicle?"}""")
        waitFor { actions.any { it.second.id == photos && it.second.unreadMessagesCount == 1 } }
        val update = actions.last { it.second.id == photos }
        assertEquals(1, update.first)
        assertEquals("Which vehicle?", update.second.lastMessage?.text)
    }

    private fun post(path: String, body: String, token: String? = null): JsonObject {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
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
