package com.synevik.library.repository.models.remote.messages

/**
 * One block of a rich message: text, image, file, video, location, a placeholder or a knowledge
 * base article (its id).
 */
data class NContentItem(
    val type: String = "text",
    val id: Int? = null,
    val text: String? = null,
    val name: String? = null,
    val url: String? = null,
    val mime: String? = null,
    val size: Long? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
