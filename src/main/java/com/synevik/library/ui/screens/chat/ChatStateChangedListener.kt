/*
 * This function object passes each chat view state straight to the fragment's onChatStateChanged.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.ChatViewState

private class ChatStateChangedListener(
        private val fragment: HcChatFragment
) : (ChatViewState) -> Unit {

    override fun invoke(state: ChatViewState) = fragment.onChatStateChanged(state)

}
