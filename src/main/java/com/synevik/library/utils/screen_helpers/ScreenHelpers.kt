package com.synevik.library.utils.screen_helpers

import androidx.fragment.app.Fragment
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleFragment

/**
 * Shows the article in the knowledge-base screen placed in this fragment's container, replacing
 * whichever article was there.
 */
internal fun Fragment.navigateToArticle(containerId: Int, articleId: Int) {
    childFragmentManager.beginTransaction()
        .replace(containerId, HcKbBaseArticleFragment.newInstance(articleId))
        .addToBackStack(null)
        .commit()
}
