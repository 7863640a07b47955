/*
 * Loaded chat data, including null, is handed unchanged to the fragment's onChatInfoLoaded.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.chat.ChatData

private class ChatInfoLoadedListener(
        private val fragment: HcChatFragment
) : (ChatData?) -> Unit {

    override fun invoke(chatData: ChatData?) = fragment.onChatInfoLoaded(chatData)

}
