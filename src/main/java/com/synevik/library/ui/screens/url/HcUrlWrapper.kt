package com.synevik.library.ui.screens.url

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Routes a link tapped in an article: a link to another knowledge-base article
 * ("https://<organisation>.<host>/.../articles/<id>...") opens that article, any other link opens
 * outside. The callbacks run within the owner's lifecycle.
 */
class HcUrlWrapper {

    interface Listener {
        fun onLoadingStarted()
        fun onArticleLink(articleId: Int, organization: String, originalUrl: String)
        fun onLoadingFinished()
        fun onOpenUrl(url: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun load(owner: LifecycleOwner, url: String) {
        owner.lifecycleScope.launch {
            listener?.onLoadingStarted()
            val match = ARTICLE_LINK.find(url)
            if (match != null) {
                val (organization, articleId) = match.destructured
                val id = articleId.toIntOrNull()
                if (id != null) listener?.onArticleLink(id, organization, url) else listener?.onOpenUrl(url)
            } else {
                listener?.onOpenUrl(url)
            }
            listener?.onLoadingFinished()
        }
    }

    private companion object {
        val ARTICLE_LINK = Regex("^https?://([^./]+)\\.[^/]+/(?:.*/)?articles?/(\\d+)")
    }
}
