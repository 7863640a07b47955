package com.synevik.library.ui.models.chat

/**
 * A page of the customer's chats, and whether more pages follow.
 */
data class ChatsPage(
    val chats: List<ChatData>,
    val hasMore: Boolean
)
