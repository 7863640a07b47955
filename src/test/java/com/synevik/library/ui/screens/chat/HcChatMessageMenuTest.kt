package com.synevik.library.ui.screens.chat

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.di.SERVER_URL_PROPERTY
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.views.input.HcInputView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ChatServer
import java.time.Duration

/**
 * The chat screen as the library opens it for a customer without chats: a long press on a sent
 * message opens its menu, whose "Copy" puts the text on the clipboard and says so in the popup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HcChatMessageMenuTest {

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
        waitFor { server.customers().isNotEmpty() && server.hasSubscription("message\\[acme\\]\\[\\d+\\]\\.added") }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(SERVER_URL_PROPERTY)
    }

    @Test
    fun messageMenuCopiesTheMessagesText() {
        SyneVik.showChat(context)
        val intent = shadowOf(context as Application).nextStartedActivity
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java, intent).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("HcChatFragment")?.view != null }
        val screen = activity.supportFragmentManager.findFragmentByTag("HcChatFragment")!!.requireView()
        val input = screen.findViewById<HcInputView>(R.id.inputFormLayout)
        input.setText("Photos do not upload")
        input.findViewById<View>(R.id.s).performClick()
        waitFor { server.allMessages().isNotEmpty() && screen.withText("Photos do not upload") != null }

        screen.withText("Photos do not upload")!!.performLongClick()
        val menu = ShadowDialog.getLatestDialog() as BottomSheetDialog
        menu.window!!.decorView.withText("Copy")!!.performClick()

        val popup = screen.findViewById<View>(R.id.popupView)
        waitFor { popup.isShown && popup.withText("Copied") != null }
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("Photos do not upload", clipboard.primaryClip!!.getItemAt(0).text.toString())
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
            // The clock moves on too, so the screen's frames (the list's layout) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
