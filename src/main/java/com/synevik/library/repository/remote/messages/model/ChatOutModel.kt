package com.synevik.library.repository.remote.messages.model

/**
 * A new chat: its first message, and the department or agent it goes to.
 */
data class ChatOutModel(
    val message: MessageSendModel,
    val department: Int?,
    val agentId: Int?
)
