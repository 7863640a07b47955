/*
 * Turns one remote knowledge base article into the UI article model. Missing text fields become
 * empty strings, missing numbers become -1 and a missing published flag becomes false. The locale
 * given at construction decides whether the article is flagged as available in the current locale.
 * The article's language codes are converted one by one into configuration language entries.
 */
package com.synevik.library.repository.models.mappers.kb.articles

import com.synevik.library.repository.models.mappers.kb.config.NKbConfigLanguageMapper
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.ui.models.knowledge_base.KbRatingsCount
import com.synevik.library.utils.Mapper

internal class KbArticleMapper(private val kbLocale: String) : Mapper<NKbArticle, KbArticle> {

    override suspend fun map(from: NKbArticle): KbArticle {
        return KbArticle(
            id = from.id,
            title = from.title ?: "",
            content = from.content ?: "",
            section = from.section,
            article = from.article ?: -1,
            position = from.position ?: -1,
            stringId = from.stringId ?: "",
            type = from.type ?: -1,
            url = from.url ?: "",
            description = from.description ?: "",
            seoTitle = from.seoTitle,
            seoDescription = from.seoDescription,
            createdAt = from.createdAt.toString(),
            updatedAt = from.updatedAt,
            publishedAt = from.publishedAt.toString(),
            author = from.author,
            authorAvatar = from.authorAvatar,
            tagline = from.tagline ?: "",
            isPublished = from.isPublished ?: false,
            keywords = from.keywords ?: "",
            images = from.images ?: "",
            ratingsCount = from.ratingsCount?.let { KbRatingsCount(it) },
            languages = mapLanguages(from.languages),
            // An article without a language list counts as available in the current locale
            isCurrentLocale = from.languages?.let {
                // An empty list means the article names no languages, so it is never marked as
                // current: languages [] gives false, while null gives true.
                if (it.isEmpty()) {
                    false
                } else {
                    // This is an exact string match: with kbLocale "en", ["de", "en"] gives true,
                    // but ["en-US"] gives false.
                    it.any { it == kbLocale }
                }
            } ?: true,
        )
    }

    /**
     * Null and empty input both give an empty list. Otherwise there is one language entry per
     * code, in input order.
     */
    private suspend fun mapLanguages(languages: List<String>?): List<KbConfigData.Language> {
        return languages?.let {
            if (it.isEmpty()) {
                emptyList()
            } else {
                val mapper = NKbConfigLanguageMapper()
                it.map { mapper.map(it) }
            }
        } ?: emptyList()
    }
}
