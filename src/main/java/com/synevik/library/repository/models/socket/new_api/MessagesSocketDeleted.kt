package com.synevik.library.repository.models.socket.new_api

data class MessagesSocketDeleted(
    val chatId: Int = -1,
    val messageId: Int = -1
)
