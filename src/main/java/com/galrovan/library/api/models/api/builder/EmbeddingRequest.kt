package com.galrovan.library.api.models.api.builder

/**
 * A video link to preview, with the headers its provider's request needs.
 */
class EmbeddingRequest(
    val url: String,
    val headers: Map<String, String> = emptyMap()
) {
    val videoInfoModel: VideoInfoModel? = VideoInfoModel.find(url)
}
