package com.synevik.library.repository.models.remote.messages

/**
 * One block of a rich message: text, image, file, video, location or a placeholder.
 */
data class NContentItem(
    val type: String = "text",
    val text: String? = null,
    val name: String? = null,
    val url: String? = null,
    val mime: String? = null,
    val size: Long? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
