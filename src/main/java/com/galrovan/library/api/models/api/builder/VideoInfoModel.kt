package com.galrovan.library.api.models.api.builder

import com.galrovan.library.api.models.video.base.BaseVideoResponse
import java.lang.reflect.Type
import java.net.URLEncoder

/**
 * A video provider: how to find a video id in a link and where its oEmbed answer is.
 */
open class VideoInfoModel(
    val videoType: String,
    private val idPattern: Regex,
    private val oEmbedUrl: String,
    val type: Type = BaseVideoResponse::class.java
) {

    fun parseVideoId(url: String): String? = idPattern.find(url)?.groupValues?.getOrNull(1)

    /**
     * The provider's oEmbed address for the link; the system property galrovan.oembed.url, when
     * set, sends every provider's request to that one server instead.
     */
    fun getInfoUrl(url: String): String? =
        parseVideoId(url)?.let { oEmbedBase() + URLEncoder.encode(url, Charsets.UTF_8.name()) }

    private fun oEmbedBase(): String =
        System.getProperty(OEMBED_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let { "$it?format=json&url=" }
            ?: oEmbedUrl

    fun getCacheKey(videoId: String): String = "$videoType:$videoId"

    companion object {
        const val OEMBED_URL_PROPERTY = "galrovan.oembed.url"

        val providers = listOf(
            VideoInfoModel(
                "youtube",
                Regex("(?:youtube\\.com/(?:watch\\?v=|embed/|shorts/)|youtu\\.be/)([\\w-]{6,})"),
                "https://www.youtube.com/oembed?format=json&url="
            ),
            VideoInfoModel(
                "vimeo",
                Regex("vimeo\\.com/(?:video/)?(\\d+)"),
                "https://vimeo.com/api/oembed.json?url="
            )
        )

        fun find(url: String): VideoInfoModel? = providers.firstOrNull { it.parseVideoId(url) != null }
    }
}
