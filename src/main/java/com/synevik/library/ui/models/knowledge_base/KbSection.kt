package com.synevik.library.ui.models.knowledge_base

data class KbSection(
    val sectionId: Int,
    val sectionCode: String,
    val categoryCode: String,
    val categoryId: Int,
    val languages: List<String>,
    val articleCount: Int,
    val iconUrl: String,
    val position: Int,
    val locale: String,
    val ratingsCount: KbRatingsCount?,
    val language: String,
    val articles: List<KbArticle>
) {
    val id: Int
        get() = sectionId
}
