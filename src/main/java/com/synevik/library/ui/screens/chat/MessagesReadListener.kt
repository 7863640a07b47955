package com.synevik.library.ui.screens.chat

private class MessagesReadListener(
        private val fragment: HcChatFragment
) : (List<Int>) -> Unit {

    /**
     * The read messages' ids, possibly none, are passed in one call to onMessagesRead.
     */
    override fun invoke(list: List<Int>) = fragment.onMessagesRead(list)

}
