package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.utils.Mapper

/**
 * Categories in their position order.
 */
internal class KbCategoriesListMapper(private val kbLocale: String) : Mapper<List<NKbCategory>, List<KbCategory>> {
    override suspend fun map(from: List<NKbCategory>): List<KbCategory> {
        val mapper = KbCategoryMapper(kbLocale)
        return from.map { mapper.map(it) }.sortedBy { it.position }
    }
}
