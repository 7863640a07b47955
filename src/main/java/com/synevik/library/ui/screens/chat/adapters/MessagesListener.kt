/*
 * Declares the callbacks that message views use to reach their host: looking up the current user
 * and other users, and reporting clicks on images, articles, videos, files, message content and
 * the list, as well as message cancellation. Loading articles and video previews and opening URLs
 * return their results through callbacks rather than return values.
 */
package com.synevik.library.ui.screens.chat.adapters

import com.galrovan.library.api.models.video.VideoPreviewModel
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.LinkListener
import com.synevik.library.utils.uri.SUri

interface MessagesListener : LinkListener  {
    fun hasMoreMessages(): Boolean

    fun getCurrentUser(): HcUserModel?

    fun getUserById(id: Int?): HcUserModel?

    fun onImageClick(
        authorName: String?,
        image: String?,
        uri: SUri?,
        message: MessageModel,
    )

    fun onArticleClick(article: MessageModel.Article)

    fun onVideoClick(
        videoModel: VideoPreviewModel,
        broadcastType: MessageModel.Broadcast.Type?,
        broadcastId: Int?
    )

    fun onMessageCanceled(
        message: MessageModel,
        canceledByUser: Boolean
    )

    fun onFileClick(file: MessagePart.File)

    fun onMessageContentClick(
        authorName: String?,
        model: MessageModel,
        concreteContent: MessagePart?,
    )

    /**
     * The callback's KbOutModel argument is nullable, so receivers must handle a missing article.
     */
    fun loadArticle(
        messageId: Int,
        articleId: Int,
        callback: (KbOutModel?) -> Unit
    )

    /**
     * A video link's preview (title, thumbnail, author); the callback gets null when there is none.
     */
    fun loadVideoPreview(url: String?, callback: (VideoPreviewModel?) -> Unit)

    fun openUrl(
        url: String,
        callback: (String) -> Unit
    )

    fun onListClick()
}
