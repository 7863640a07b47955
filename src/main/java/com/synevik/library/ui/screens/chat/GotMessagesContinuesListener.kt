package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.LoadingState

private class GotMessagesContinuesListener(
        private val fragment: HcChatFragment
) : (LoadingState) -> Unit {

    // The Boolean result of the handler is ignored.
    override fun invoke(state: LoadingState) {
        // The block body keeps invoke returning Unit, as the function type requires.
        fragment.onGotMessagesContinues(state)
    }

}
