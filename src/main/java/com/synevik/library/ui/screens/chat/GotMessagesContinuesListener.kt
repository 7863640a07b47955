/*
 * Adapts the fragment's handler for follow-up message pages to a Unit-returning function that
 * takes the loading state of a message bundle.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.messages.MessagesDataBundle

private class GotMessagesContinuesListener(
        private val fragment: HcChatFragment
) : (LoadingState<MessagesDataBundle>) -> Unit {

    // The Boolean result of the handler is ignored.
    override fun invoke(state: LoadingState<MessagesDataBundle>) {
        fragment.onGotMessagesContinues(state)
    }

}
