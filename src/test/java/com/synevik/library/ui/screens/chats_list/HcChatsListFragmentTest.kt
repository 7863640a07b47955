package com.synevik.library.ui.screens.chats_list

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.di.SERVER_URL_PROPERTY
import com.synevik.library.repository.Repository
import com.synevik.library.utils.hcKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * The chat list against the chat server stand-in: the customer's chats show newest first with
 * their unread counts, and an agent's reply brings its chat up with the new count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HcChatsListFragmentTest {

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
    fun chatsShowWithUnreadCountsAndFollowTheAgentsReplies() {
        val token = hcKoin().get<Repository>().getSecureRepository().getToken()!!.token
        val invoice = post("/api/chats", """{"message":{"text":"Where is my invoice?"}}""", token)["chat"].asJsonObject["id"].asInt
        val photos = post("/api/chats", """{"message":{"text":"Photos do not upload"}}""", token)["chat"].asJsonObject["id"].asInt
        post("/agent/chats/$invoice/messages", """{"text":"Sent it again"}""")
        post("/agent/chats/$invoice/messages", """{"text":"Did it arrive?"}""")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HcChatsListFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.chats_list)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("Did it arrive?", "Photos do not upload"), rows(list, R.id.last_message))
        assertEquals(listOf("2", null), rows(list, R.id.unread_count))

        post("/agent/chats/$photos/messages", """{"text":"Which vehicle?"}""")
        waitFor { rows(list, R.id.unread_count) == listOf("1", "2") }
        assertEquals(listOf("Which vehicle?", "Did it arrive?"), rows(list, R.id.last_message))
    }

    /** The text of the view with the id in each shown row; null where it is hidden. */
    private fun rows(list: RecyclerView, id: Int) = (0 until list.childCount).map { i ->
        list.getChildAt(i).findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()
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
