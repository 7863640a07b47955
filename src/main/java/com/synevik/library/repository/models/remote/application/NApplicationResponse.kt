package com.synevik.library.repository.models.remote.application

/**
 * The application's settings as the server sends them.
 */
data class NApplicationResponse(
    val id: Int? = null,
    val name: String? = null
)
