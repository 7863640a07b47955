package com.synevik.library.repository.models.socket.new_api

data class SUnreadMessagesCount(
    val chatId: Int = -1,
    val count: Int = 0
)
