package com.synevik.library.repository.models.remote.application.prechat

/**
 * The consent text that the pre-chat form shows.
 */
data class GdprModel(
    val enabled: Boolean = false,
    val text: String? = null
)
