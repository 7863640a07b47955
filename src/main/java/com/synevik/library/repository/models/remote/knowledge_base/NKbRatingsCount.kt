package com.synevik.library.repository.models.remote.knowledge_base

/**
 * How many readers found an article (or the articles of a section) helpful or not.
 */
data class NKbRatingsCount(
    val positive: Int = 0,
    val negative: Int = 0
)
