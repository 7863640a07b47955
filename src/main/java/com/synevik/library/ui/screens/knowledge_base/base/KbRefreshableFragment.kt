package com.synevik.library.ui.screens.knowledge_base.base

/**
 * A knowledge-base screen that its holder can reload, point at a link, or tell how far its top
 * bar is collapsed.
 */
interface KbRefreshableFragment {
    fun onRetry()

    fun loadUrl(url: String)

    fun onOffsetChanged(offset: Int)
}
