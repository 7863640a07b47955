package com.synevik.library.repository.models.remote.chats.chat_list_item

/**
 * A chat participant as the server sends it (customer or agent).
 */
data class NCustomer(
    var id: Int = -1,
    var type: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var isOnline: Boolean = false
)
