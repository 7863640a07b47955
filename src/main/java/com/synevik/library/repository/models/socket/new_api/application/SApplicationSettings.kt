package com.synevik.library.repository.models.socket.new_api.application

import com.synevik.library.repository.models.remote.application.NApplicationResponse

/**
 * The application's settings, its pre-chat form among them; a null field is not changed.
 */
data class SApplicationSettings(
    val chatToken: String? = null,
    val attachmentsEnabled: Boolean? = null,
    val brandingHidden: Boolean? = null,
    val initialized: Boolean? = null,
    val awaitingHidden: Boolean? = null,
    val application: NApplicationResponse? = null
)
