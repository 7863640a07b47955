package com.synevik.library.repository.models.socket

import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer

/**
 * A typing event: who types in the chat.
 */
data class SocketTyping(
    val user: NCustomer? = null,
    val messageText: String? = null
)
