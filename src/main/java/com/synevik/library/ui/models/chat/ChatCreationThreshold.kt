package com.synevik.library.ui.models.chat

/**
 * The customer opened too many chats: how long until the next one may be opened, and by how
 * many chats the limit is exceeded.
 */
data class ChatCreationThreshold(
    val timer: Long,
    val chatsCount: Int
)
