package com.synevik.library.ui.models.messages

/**
 * One page of a chat's history, oldest message first, and whether the chat asks the customer for
 * a rating.
 */
data class MessagesDataBundle(
    val chatId: Int = -1,
    val messages: List<MessageModel> = emptyList(),
    val hasMore: Boolean = false,
    val needsRating: Boolean = false
) {
    /** The page in the messages list's order, newest first. */
    val messagesList: List<MessageModel>
        get() = messages.asReversed()
}
