package com.synevik.library.repository.models.remote.application

import com.synevik.library.repository.models.remote.application.prechat.NPreChatSettingItem

/**
 * The application's settings as the server sends them.
 */
data class NApplicationResponse(
    val id: Int? = null,
    val name: String? = null,
    val preChatForm: List<NPreChatSettingItem>? = null
)
