/*
 * Converts one remote knowledge-base section into the UI section model. Missing strings and lists
 * become empty and missing numbers become 0. Nested articles are mapped with the same locale.
 */
package com.synevik.library.repository.models.mappers.sections

import com.synevik.library.repository.models.mappers.kb.articles.KbArticlesListMapper
import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection
import com.synevik.library.ui.models.knowledge_base.KbRatingsCount
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.utils.Mapper

internal class KbSectionMapper(
    private val kbLocale: String,
) : Mapper<NKbSection, KbSection> {

    override suspend fun map(from: NKbSection): KbSection {
        // sectionId is copied without a default, while ratingsCount stays null when absent instead
        // of falling back to a value.
        return KbSection(
            sectionId = from.sectionId,
            sectionCode = from.sectionCode.orEmpty(),
            categoryCode = from.categoryCode.orEmpty(),
            categoryId = from.categoryId ?: 0,
            languages = from.languages.orEmpty(),
            articleCount = from.articleCount ?: 0,
            iconUrl = from.iconUrl.orEmpty(),
            position = from.position ?: 0,
            locale = from.locale.orEmpty(),
            ratingsCount = from.ratingsCount?.let(::KbRatingsCount),
            language = from.language.orEmpty(),
            articles = from.articles?.let {
                // A new articles mapper is built for each section, and a null articles field ends
                // up as an empty list through orEmpty.
                KbArticlesListMapper(kbLocale).map(it)
            }.orEmpty(),
        )
    }
}
