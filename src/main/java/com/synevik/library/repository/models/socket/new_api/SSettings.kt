package com.synevik.library.repository.models.socket.new_api

/**
 * The organisation's chat switch and whether any agent is online.
 */
data class SSettings(
    val chatEnabled: Boolean? = null,
    val teamOnline: Boolean? = null
)
