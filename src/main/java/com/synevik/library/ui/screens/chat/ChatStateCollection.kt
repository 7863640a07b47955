package com.synevik.library.ui.screens.chat

// Suspends for as long as the collecting coroutine is alive; the shared flow never completes.
private suspend inline fun HcChatFragment.collectChatStates() {

        // States are handled one at a time, in emission order, on the collecting coroutine.
        viewModel.viewState.collect {
            onChatStateChanged(it)
        }

    }
