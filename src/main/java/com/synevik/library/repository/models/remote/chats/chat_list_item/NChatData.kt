package com.synevik.library.repository.models.remote.chats.chat_list_item

import com.synevik.library.repository.models.remote.messages.NMessage

/**
 * A chat as the server sends it.
 */
data class NChatData(
    var id: Int = -1,
    var status: Int? = null,
    var rating: Int? = null,
    var isOnline: Boolean = false,
    var customer: NCustomer? = null,
    var agents: List<NCustomer>? = null,
    var lastMessage: NMessage? = null,
    var unread: Int? = null,
    var isBroadcast: Boolean = false
)
