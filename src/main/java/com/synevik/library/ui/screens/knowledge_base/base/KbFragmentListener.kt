package com.synevik.library.ui.screens.knowledge_base.base

/**
 * What a knowledge-base screen tells the screen that holds it. Only the title is required; a
 * holder that has no use for the rest leaves them as they are.
 */
interface KbFragmentListener {
    fun onTitleChanged(title: String)

    fun setTitle(title: String) = onTitleChanged(title)

    /**
     * 0 categories, 1 a category, 2 search results, 3 an article.
     */
    fun setScreenState(state: Int) {}

    fun changeLocale(locale: String) {}

    /**
     * 0 the knowledge base asks for its password, 1 access is refused.
     */
    fun requestAccess(type: Int) {}

    fun onContentVisibilityChanged(progress: Float) {}
}
