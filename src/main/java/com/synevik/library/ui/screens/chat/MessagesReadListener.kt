package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.MessageViewState

private class MessagesReadListener(
        private val fragment: HcChatFragment
) : (List<MessageViewState>) -> Unit {

    /**
     * The whole list, possibly empty, is passed in one call to onMessagesRead.
     */
    override fun invoke(list: List<MessageViewState>) = fragment.onMessagesRead(list)

}
