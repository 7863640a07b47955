package com.synevik.library.repository.remote.messages.model

/**
 * The new content of a message the server already has.
 */
class MessageUpdateModel(message: MessageOutModel) {
    val text: String? = message.text
    val files: List<MessageOutModel.File>? = message.files
}
