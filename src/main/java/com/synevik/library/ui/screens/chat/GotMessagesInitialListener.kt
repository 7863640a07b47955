package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.LoadingState

private class GotMessagesInitialListener(
        private val fragment: HcChatFragment
) : (LoadingState) -> Unit {

    /**
     * Forwards the LoadingState unchanged to onGotMessagesInitial, with no filtering.
     */
    override fun invoke(state: LoadingState) = fragment.onGotMessagesInitial(state)

}
