package com.synevik.library.repository.models.remote.messages

import com.synevik.library.repository.models.time.TimeData

/**
 * A chat message as the server sends it (REST and socket).
 */
class NMessage {
    var id: Int = -1
    var chatId: Int = -1
    var text: String? = null
    var type: String? = null
    var surface: String? = null
    var readPresent: Boolean = false
    var textTempId: Int? = null

    /**
     * The id the app gave the message before sending it.
     */
    var tempId: String? = null
    var customerId: Int? = null
    var agentId: Int? = null
    var botParameters: NChatBotParameters? = null
    var createAt: TimeData? = null
    var content: List<NContentItem>? = null
    var tech: NTech? = null

    val messageId: Int
        get() = id
}
