package com.synevik.library.repository.models.mappers.kb.articles

import com.synevik.library.repository.models.mappers.kb.config.NKbConfigLanguageMapper
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.ui.models.knowledge_base.KbRatingsCount
import com.synevik.library.utils.Mapper

internal class KbArticleMapper(private val kbLocale: String) : Mapper<NKbArticle, KbArticle> {

    override suspend fun map(from: NKbArticle): KbArticle {
        // Missing strings become "" and missing numbers -1, so callers check those values rather
        // than null.
        return KbArticle(
            id = from.g(),
            title = from.u() ?: "",
            content = from.s() ?: "",
            section = from.w(),
            article = from.q() ?: -1,
            position = from.b() ?: -1,
            stringId = from.n() ?: "",
            type = from.a() ?: -1,
            url = from.c() ?: "",
            description = from.d() ?: "",
            seoTitle = from.e(),
            seoDescription = from.h(),
            createdAt = from.i().toString(),
            updatedAt = from.j(),
            publishedAt = from.k().toString(),
            author = from.l(),
            authorAvatar = from.m(),
            tagline = from.o() ?: "",
            isPublished = from.r() ?: false,
            keywords = from.t() ?: "",
            images = from.v() ?: "",
            ratingsCount = from.p()?.let { KbRatingsCount(it) },
            languages = mapLanguages(from.f()),
            // An article without a language list counts as available in the current locale
            isCurrentLocale = from.f()?.let {
                // An empty list differs from null: no locale can match, so this is false, while
                // null falls to the true default.
                if (it.isEmpty()) {
                    false
                } else {
                    // Exact, case-sensitive match against kbLocale, with no region fallback.
                    it.any { it == kbLocale }
                }
            } ?: true,
        )
    }

    /**
     * Null and empty input both give an empty list, never null.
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
