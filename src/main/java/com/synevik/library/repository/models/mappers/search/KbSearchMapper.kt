/*
 * Flattens a knowledge-base search response into one list of search items. Categories, sections
 * and articles each go through their own list mapper using the same locale, and each result is
 * wrapped in the matching KbSearchItem variant.
 */
package com.synevik.library.repository.models.mappers.search

import com.synevik.library.repository.models.mappers.categories.KbCategoriesListMapper
import com.synevik.library.repository.models.mappers.kb.articles.KbArticlesListMapper
import com.synevik.library.repository.models.mappers.sections.KbSectionsListMapper
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.utils.Mapper

class KbSearchMapper(
    private val kbLocale: String,
) : Mapper<NKbSearchResponse, List<KbSearchItem>> {

    override suspend fun map(from: NKbSearchResponse): List<KbSearchItem> {
        val categories = KbCategoriesListMapper(kbLocale).map(from.data.results.categories).map(KbSearchItem::Category)
        val sections = KbSectionsListMapper(kbLocale).map(from.data.results.sections).map(KbSearchItem::Section)
        val articles = KbArticlesListMapper(kbLocale).map(from.data.results.articles).map(KbSearchItem::Article)

        // The result is grouped by kind, never interleaved. For example, 2 categories, 1 section
        // and 3 articles give six items, with the articles at indices 3 to 5.
        return categories + sections + articles
    }
}
