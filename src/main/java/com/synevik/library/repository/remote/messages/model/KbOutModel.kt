package com.synevik.library.repository.remote.messages.model

/**
 * A knowledge-base article attached to a message.
 */
data class KbOutModel(
    val id: Int = -1,
    val title: String? = null,
    val content: String? = null,
    val description: String? = null,
    val image: String? = null,
    val url: String? = null
)
