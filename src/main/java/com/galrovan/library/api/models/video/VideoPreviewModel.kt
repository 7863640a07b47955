package com.galrovan.library.api.models.video

/**
 * What a chat shows for a video link: the provider's title, thumbnail and author.
 */
data class VideoPreviewModel(
    val url: String = "",
    val videoId: String = "",
    val videoType: String = "",
    val cacheKey: String = "",
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val authorName: String? = null
) {
    companion object {
        /**
         * The preview of a link no provider knows.
         */
        fun empty(url: String = "") = VideoPreviewModel(url = url)
    }
}
