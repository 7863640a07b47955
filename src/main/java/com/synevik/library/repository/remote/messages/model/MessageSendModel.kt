package com.synevik.library.repository.remote.messages.model

/**
 * The body of a message as the server takes it.
 */
data class MessageSendModel(
    val text: String?,
    val sender: String,
    val tempId: String,
    val time: Long,
    val files: List<MessageOutModel.File>?,
    val kb: KbOutModel?,
    val subject: String?,
    val isNote: Boolean,
    val customerId: Int?,
    val operatorId: Int?,
    val answer: String?
)
