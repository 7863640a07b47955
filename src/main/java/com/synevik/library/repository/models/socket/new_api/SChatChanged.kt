package com.synevik.library.repository.models.socket.new_api

/**
 * A change of a chat's state: its status, its agent, or a bot lock.
 */
data class SChatChanged(
    val chatId: Int = -1,
    val status: Int? = null,
    val agentId: Int = -1,
    val lockedByBot: Boolean = false
)
