package com.synevik.library.repository.models.remote.url

/**
 * What the server found behind a link in a message: its title, description and image.
 */
data class NParseUrlResult(
    val title: String? = null,
    val description: String? = null,
    val image: String? = null
)
