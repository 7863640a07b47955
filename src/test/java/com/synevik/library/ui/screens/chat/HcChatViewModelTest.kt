package com.synevik.library.ui.screens.chat

import android.os.Looper
import com.synevik.library.ChatServerTestBase
import com.synevik.library.ui.screens.chat.states.MessageViewState
import com.synevik.library.utils.hcKoin
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat screen's view model against the chat server stand-in: a text typed into a new chat
 * shows in the list at once and is replaced by the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class HcChatViewModelTest : ChatServerTestBase() {

    private val states = mutableListOf<MessageViewState>()

    @Before
    fun setUp() = logIn()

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

    private fun openNewChat(): HcChatViewModel {
        val viewModel = hcKoin().get<HcChatViewModel>()
        viewModel.getMessageEvents().observeForever { states.add(it) }
        viewModel.initialize()
        viewModel.openChat(-1, false)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }
}
