package com.synevik.library.repository.models.socket.new_api

import com.synevik.library.repository.models.remote.messages.NMessage

/**
 * A change of messages in a chat: their new content, or that the other side read them.
 */
data class MessageSocketEdit(
    val chatId: Int = -1,
    val messageIds: List<Int> = emptyList(),
    val isRead: Boolean = false,
    val message: NMessage? = null
) {
    val messageId: Int
        get() = message?.id ?: messageIds.firstOrNull() ?: -1
}
