package com.synevik.library

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.di.SERVER_URL_PROPERTY
import com.synevik.library.ui.screens.chat.HcChatFragment
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ChatServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The support chat against the chat server stand-in: the library pointed at it and the network
 * online; [logIn] registers a customer, [openChatScreen] opens the library's main screen on the chat.
 */
@Config(application = Application::class)
abstract class ChatServerTestBase {

    protected val server: ChatServer = ChatServer.start()
    protected val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        System.setProperty(SERVER_URL_PROPERTY, server.baseUrl)
        setOnline(true)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(SERVER_URL_PROPERTY)
    }

    protected fun setOnline(online: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Ann Lee logs in to organisation 7 (domain acme); waits until the socket holds [subscription]. */
    protected fun logIn(subscription: String = "message\\[acme\\]\\[\\d+\\]\\.added") {
        SyneVik.init(context, 7, "acme")
        SyneVik.login(HCUser(name = "Ann Lee"))
        waitFor { server.customers().isNotEmpty() && server.hasSubscription(subscription) }
    }

    /** Logs in and opens the library's main screen, which shows the chat to a customer without chats. */
    internal fun openChatScreen(): HcChatFragment {
        logIn()
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java).setup().get()
        waitFor { chatScreen(activity)?.view != null }
        return chatScreen(activity)!!
    }

    /** The chat screen that [activity] shows, if any. */
    internal fun chatScreen(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("HcChatFragment") as HcChatFragment?

    /** Opens the chat screen and sends a text, which starts a chat. */
    internal fun openChatAndSendText(text: String = "Photos do not upload"): HcChatFragment {
        val fragment = openChatScreen()
        fragment.requireView().send(text)
        waitFor { fragment.viewModel.chatId > 0 && server.messagesOf(fragment.viewModel.chatId).isNotEmpty() }
        return fragment
    }

    /** Posts [body] to the stand-in, as the customer with [token] or else as an agent; returns the answer. */
    protected fun post(path: String, body: String = "{}", token: String? = null): JsonObject {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** Types [text] into this chat screen's input and taps its send button. */
    protected fun View.send(text: String) {
        findViewById<EditText>(R.id.b0).setText(text)
        listOf(R.id.s, R.id.t).map { findViewById<View>(it) }.single { it.hasOnClickListeners() }.performClick()
    }

    /** Waits for the row of the chats list that shows [text], and taps it. */
    protected fun View.tapRowWith(text: String) {
        waitFor { withText(text) != null }
        generateSequence(withText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    protected fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** Runs the main looper, its clock moving on so that the screens' frames run, until [condition] holds. */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
