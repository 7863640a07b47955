package com.synevik.library.ui.screens.knowledge_base.article

import com.synevik.library.ui.models.knowledge_base.KbArticle

/**
 * The article screen's state: loading, the article, or why it can't be shown.
 */
sealed class HcKbArticleViewState {
    object Loading : HcKbArticleViewState()
    data class Loaded(val article: KbArticle) : HcKbArticleViewState()
    data class Error(val exception: Throwable) : HcKbArticleViewState()
}
