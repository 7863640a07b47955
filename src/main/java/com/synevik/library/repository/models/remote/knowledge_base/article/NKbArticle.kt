package com.synevik.library.repository.models.remote.knowledge_base.article

import com.synevik.library.repository.models.remote.knowledge_base.NKbRatingsCount

/**
 * A knowledge-base article as the server sends it.
 */
data class NKbArticle(
    val id: Int = -1,
    val title: String? = null,
    val content: String? = null,
    val section: Int? = null,
    val article: Int? = null,
    val position: Int? = null,
    val stringId: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val description: String? = null,
    val seoTitle: String? = null,
    val seoDescription: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val publishedAt: String? = null,
    val author: String? = null,
    val authorAvatar: String? = null,
    val tagline: String? = null,
    val isPublished: Boolean? = null,
    val keywords: String? = null,
    val images: String? = null,
    val ratingsCount: NKbRatingsCount? = null,
    val languages: List<String>? = null
)
