/*
 * Maps a list of remote knowledge base articles to UI articles in the same order, handing the
 * configured locale to one KbArticleMapper that is shared across the call.
 */
package com.synevik.library.repository.models.mappers.kb.articles

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.utils.Mapper

internal class KbArticlesListMapper(private val kbLocale: String) :
    Mapper<List<NKbArticle>, List<KbArticle>> {

    override suspend fun map(from: List<NKbArticle>): List<KbArticle> {
        val mapper = KbArticleMapper(kbLocale)
        return from.map { mapper.map(it) }
    }
}
