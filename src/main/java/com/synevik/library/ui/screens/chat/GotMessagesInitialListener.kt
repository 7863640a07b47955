/*
 * Each loading state of the initial message bundle goes straight to the fragment's
 * onGotMessagesInitial, with no handling here.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.messages.MessagesDataBundle

private class GotMessagesInitialListener(
        private val fragment: HcChatFragment
) : (LoadingState<MessagesDataBundle>) -> Unit {

    override fun invoke(state: LoadingState<MessagesDataBundle>) = fragment.onGotMessagesInitial(state)

}
