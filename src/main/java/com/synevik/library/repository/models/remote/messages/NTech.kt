package com.synevik.library.repository.models.remote.messages

/**
 * The device a message was written on, as the server records it.
 */
data class NTech(
    val platform: String? = null,
    val osVersion: String? = null,
    val appVersion: String? = null
)
