package com.synevik.library.repository.models.remote.responses

import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.messages.NMessage

/**
 * Bodies of the chat server's answers.
 */
data class NDataResponse<T>(val data: T? = null)

data class NIdResponse(val id: Int = -1)

data class NChatResponse(val chat: NChatData = NChatData())

data class NMessageResponse(val message: NMessage? = null)

data class NChatsPageResponse(
    val chats: List<NChatData> = emptyList(),
    val hasMore: Boolean = false
)

data class NMessagesPageResponse(
    val messages: List<NMessage> = emptyList(),
    val hasMore: Boolean = false,
    val needsRating: Boolean = false
)

data class NTokenResponse(
    val token: String = "",
    val refreshToken: String? = null,
    val expiresIn: Long? = null
)

data class NUploadedFile(
    val name: String? = null,
    val url: String? = null,
    val format: String? = null,
    val cdnName: String? = null,
    val size: Long? = null
)
