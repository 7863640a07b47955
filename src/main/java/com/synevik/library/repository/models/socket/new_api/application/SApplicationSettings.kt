package com.synevik.library.repository.models.socket.new_api.application

/**
 * The application's settings; a null field is not changed.
 */
data class SApplicationSettings(
    val chatToken: String? = null,
    val attachmentsEnabled: Boolean? = null,
    val brandingHidden: Boolean? = null,
    val initialized: Boolean? = null,
    val awaitingHidden: Boolean? = null
)
