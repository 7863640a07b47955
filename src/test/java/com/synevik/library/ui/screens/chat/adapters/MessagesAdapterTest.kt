package com.synevik.library.ui.screens.chat.adapters

import android.app.Application
import android.widget.FrameLayout
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessageTypes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The chat's list rules: a sent message takes its temporary item's place, the socket's copy of
 * it adds nothing, and the newest message comes first; the server's copy arriving together with a
 * reply still takes the temporary item's place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagesAdapterTest {

    private val listener = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessagesListener::class.java)
    ) { _, _, _ -> null } as MessagesListener

    private val adapter = MessagesAdapter(
        FrameLayout(RuntimeEnvironment.getApplication()), false, ChatViewHolderFactory(listener)
    )

    @Test
    fun sentMessageReplacesItsTemporaryItemAndTheReplyComesFirst() {
        adapter.addMessages(listOf(MessageModel(tempId = "t-1", text = "Photos do not upload", time = 1_000)), false)
        val sent = MessageModel(id = 3, chatId = 2, tempId = "t-1", text = "Photos do not upload", time = 1_000)
        adapter.addMessages(listOf(sent), false)
        adapter.addMessages(listOf(MessageModel(sent)), false)
        assertEquals(1, adapter.itemCount)

        adapter.addMessages(listOf(MessageModel(id = 4, chatId = 2, text = "On it", from = MessageModel.From.AGENT, time = 61_000)), false)

        assertEquals(2, adapter.itemCount)
        assertEquals(MessageTypes.AGENT.viewType, adapter.getItemViewType(0))
        assertEquals(MessageTypes.CUSTOMER.viewType, adapter.getItemViewType(1))
    }

    @Test
    fun sentMessageArrivingWithAReplyReplacesItsTemporaryItem() {
        adapter.addMessages(listOf(MessageModel(tempId = "t-1", text = "Photos do not upload", time = 1_000)), false)
        val sent = MessageModel(id = 3, chatId = 2, tempId = "t-1", text = "Photos do not upload", time = 1_000)
        val reply = MessageModel(id = 4, chatId = 2, text = "On it", from = MessageModel.From.AGENT, time = 61_000)
        adapter.addMessages(listOf(sent, reply), false)
        assertEquals(2, adapter.itemCount)

        // A later change of the sent message, known by its server id only, changes its item.
        adapter.addMessages(listOf(MessageModel(id = 3, chatId = 2, text = "Photos do not upload", time = 1_000)), false)

        assertEquals(2, adapter.itemCount)
    }
}
