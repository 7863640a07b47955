package com.galrovan.library.api.models.video.base

import com.galrovan.library.api.models.video.VideoPreviewModel
import com.google.gson.annotations.SerializedName

/**
 * A provider's oEmbed answer (the fields every provider shares).
 */
open class BaseVideoResponse {
    var title: String? = null

    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null

    @SerializedName("author_name")
    var authorName: String? = null

    open fun toPreview(url: String, cacheKey: String, videoType: String, videoId: String) =
        VideoPreviewModel(url, videoId, videoType, cacheKey, title, thumbnailUrl, authorName)
}
