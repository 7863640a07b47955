/*
 * Handles a loaded knowledge-base article by running the caller's callback first and then
 * refreshing the adapter row at the captured position.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.remote.messages.model.KbOutModel

private class ArticleLoadedListener(
        private val callback: (KbOutModel) -> Unit,
        private val fragment: HcChatFragment,
        private val position: Int
) : (KbOutModel) -> Unit {

    override fun invoke(article: KbOutModel) {
        // The callback always runs before the adapter update.
        callback(article)
        // The position is fixed when the listener is built, and the current hasMoreMessages value
        // travels with the update.
        fragment.messagesAdapter.updateArticle(position, article, fragment.hasMoreMessages())
    }

}
