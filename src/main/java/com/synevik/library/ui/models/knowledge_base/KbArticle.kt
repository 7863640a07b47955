package com.synevik.library.ui.models.knowledge_base

/**
 * A knowledge-base article as the screens show it; rating is the customer's own rating type.
 */
data class KbArticle(
    val id: Int,
    val title: String,
    val content: String,
    val section: Int?,
    val article: Int,
    val position: Int,
    val stringId: String,
    val type: Int,
    val url: String,
    val description: String,
    val seoTitle: String?,
    val seoDescription: String?,
    val createdAt: String,
    val updatedAt: String?,
    val publishedAt: String,
    val author: String?,
    val authorAvatar: String?,
    val tagline: String,
    val isPublished: Boolean,
    val keywords: String,
    val images: String,
    val ratingsCount: KbRatingsCount?,
    val languages: List<KbConfigData.Language>,
    val isCurrentLocale: Boolean
) {
    var rating: Int? = null
        private set

    /**
     * True when the article is written in the customer's chosen language.
     */
    val isLocalized: Boolean
        get() = isCurrentLocale

    fun setRating(ratingType: Int?) {
        rating = ratingType
    }
}
