package com.galrovan.library.api

import android.content.Context
import android.util.Log
import com.galrovan.library.api.models.api.builder.EmbeddingRequest
import com.galrovan.library.api.models.video.VideoPreviewModel
import okhttp3.OkHttpClient

/**
 * Fetches the preview (title, thumbnail, author) of a video link from its provider.
 */
class VideoService private constructor(
    private val helper: VideoLoadHelper,
    private val isLogEnabled: Boolean
) {

    /**
     * The callback runs on the main thread, only when a preview was found.
     */
    fun loadVideoPreview(url: String, callback: (VideoPreviewModel) -> Unit) {
        helper.getVideoInfo(EmbeddingRequest(url), callback) { requiredUrl, reason ->
            if (isLogEnabled) Log.w("VideoService", "$requiredUrl: $reason")
        }
    }

    class Builder {
        private var context: Context? = null
        private var client: OkHttpClient? = null
        private var isCacheEnabled = false
        private var isLogEnabled = false

        fun context(context: Context) = apply { this.context = context }

        fun httpClient(client: OkHttpClient) = apply { this.client = client }

        fun enableCache(enabled: Boolean) = apply { isCacheEnabled = enabled }

        fun enableLog(enabled: Boolean) = apply { isLogEnabled = enabled }

        fun build() = VideoService(
            VideoLoadHelper(context, client ?: OkHttpClient(), isCacheEnabled, isLogEnabled),
            isLogEnabled
        )
    }
}
