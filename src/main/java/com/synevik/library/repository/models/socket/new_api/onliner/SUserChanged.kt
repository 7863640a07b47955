package com.synevik.library.repository.models.socket.new_api.onliner

import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer

/**
 * A user (agent or customer) whose data or online state changed.
 */
data class SUserChanged(private val user: NCustomer? = null) {
    fun user(): NCustomer? = user
    fun isOnline(): Boolean = user?.isOnline == true
}
