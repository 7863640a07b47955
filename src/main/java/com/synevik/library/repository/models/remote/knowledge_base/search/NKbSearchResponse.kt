package com.synevik.library.repository.models.remote.knowledge_base.search

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection

/**
 * What a knowledge-base search found, by kind.
 */
data class NKbSearchResponse(val data: Data = Data()) {

    data class Data(val results: Results = Results())

    data class Results(
        val categories: List<NKbCategory> = emptyList(),
        val sections: List<NKbSection> = emptyList(),
        val articles: List<NKbArticle> = emptyList()
    )
}
