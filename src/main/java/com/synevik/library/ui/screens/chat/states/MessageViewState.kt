/*
 * Wraps message changes in a list. The delete and update variants each put their single message
 * into a one-element list.
 */
package com.synevik.library.ui.screens.chat.states

import com.synevik.library.ui.models.messages.MessageModel

sealed class MessageViewState(
    val messages: List<MessageModel>
) {

    /**
     * Throws NoSuchElementException when NewMessages was built with an empty list.
     */
    val firstMessage: MessageModel get() = messages.first()

    class DeleteMessage(
        message: MessageModel,
    ) : MessageViewState(listOf(message))

    class NewMessages(
        messages: List<MessageModel>
    ) : MessageViewState(messages)

    class UpdateMessage(
        message: MessageModel,
    ) : MessageViewState(listOf(message))
}
