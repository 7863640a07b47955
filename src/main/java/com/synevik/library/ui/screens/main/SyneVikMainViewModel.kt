package com.synevik.library.ui.screens.main

/**
 * The main screen's model; so far only how chat and knowledge base share the screen.
 */
class SyneVikMainViewModel {

    enum class ChatViewType {
        CHAT_ONLY,
        KB_ONLY,
        CHAT_FIRST,
        KB_FIRST
    }
}
