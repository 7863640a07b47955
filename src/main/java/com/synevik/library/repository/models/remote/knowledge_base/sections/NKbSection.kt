package com.synevik.library.repository.models.remote.knowledge_base.sections

import com.synevik.library.repository.models.remote.knowledge_base.NKbRatingsCount
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle

/**
 * A knowledge-base section (a group of articles in a category) as the server sends it.
 */
data class NKbSection(
    val sectionId: Int = -1,
    val sectionCode: String? = null,
    val categoryCode: String? = null,
    val categoryId: Int? = null,
    val languages: List<String>? = null,
    val articleCount: Int? = null,
    val iconUrl: String? = null,
    val position: Int? = null,
    val locale: String? = null,
    val ratingsCount: NKbRatingsCount? = null,
    val language: String? = null,
    val articles: List<NKbArticle>? = null
)
