/*
 * This function object passes each single-message view state straight to the fragment's
 * onGotMessage.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.MessageViewState

private class GotMessageListener(
        private val fragment: HcChatFragment
) : (MessageViewState) -> Unit {

    override fun invoke(state: MessageViewState) = fragment.onGotMessage(state)

}
