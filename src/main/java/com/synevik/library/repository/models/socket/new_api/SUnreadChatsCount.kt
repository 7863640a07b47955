package com.synevik.library.repository.models.socket.new_api

data class SUnreadChatsCount(private val unreadChats: Int = 0) {
    fun count(): Int = unreadChats
}
