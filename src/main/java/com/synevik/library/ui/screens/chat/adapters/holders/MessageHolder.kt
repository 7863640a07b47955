package com.synevik.library.ui.screens.chat.adapters.holders

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galrovan.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.HCPosition
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chat.adapters.MessagesListener
import com.synevik.library.ui.screens.chat.adapters.holders.base.BaseHolder
import com.synevik.library.utils.extensions.formatTimestamp
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.messages.HcMessageView

/**
 * A customer's, agent's or bot's message: the author's name at the start of a run, the parts, and
 * the time when the minute changes (marked once the agent read it). The customer's own messages sit
 * at the end of the row.
 */
internal class MessageHolder(
    view: View,
    private val listener: MessagesListener,
    private val themeController: () -> ThemeController?
) : BaseHolder<MessageModel>(view) {

    private val author: TextView = view.findViewById(R.id.hcMessageAuthor)
    private val messageView: HcMessageView = view.findViewById(R.id.hcMessageView)
    private val time: TextView = view.findViewById(R.id.hcMessageTime)

    override fun bind(data: MessageModel, showTime: Boolean, position: HCPosition) {
        val outgoing = data.from == MessageModel.From.CUSTOMER
        (itemView as LinearLayout).gravity = if (outgoing) Gravity.END else Gravity.START
        val authorName = data.authorName ?: listener.getUserById(data.agentId)?.displayName(true)
        author.text = authorName
        author.visibility =
            if (!outgoing && (position == HCPosition.SINGLE || position == HCPosition.FIRST)) View.VISIBLE else View.GONE
        time.text = data.time.formatTimestamp("HH:mm")
            .let { if (outgoing && data.isRead) itemView.context.getString(R.string.hc_message_read, it) else it }
        time.visibility = if (showTime) View.VISIBLE else View.GONE

        messageView.setAuthor(outgoing)
        messageView.setPrivate(false)
        themeController()?.let {
            messageView.applyTheme(it)
            messageView.background = it.getMessageBackground(outgoing, false)
        }
        messageView.textListener = PartsListener(data, authorName)
        messageView.setParts(data.parts, data.tempId ?: data.id.toString())
    }

    private inner class PartsListener(
        private val message: MessageModel,
        private val authorName: String?
    ) : HcMessageView.Listener {
        override fun loadImage(url: String, callback: (url: Any?) -> Unit) = callback(url)
        override fun loadArticle(articleId: Int, callback: (article: KbOutModel) -> Unit) =
            listener.loadArticle(message.id, articleId) { it?.let(callback) }
        override fun onImageClick(imageUrl: String, uri: SUri?) =
            listener.onImageClick(authorName, imageUrl, uri, message)
        override fun onPartLongClick(concreteContent: MessagePart?) =
            listener.onMessageContentClick(authorName, message, concreteContent)
        override fun onLinkClick(link: Link) = listener.onLinkClick(link, null, null)
        override fun onLinkLongClick(link: Link) = listener.onLinkClick(link, null, null)
        override fun onArticleClick(article: MessageModel.Article) = listener.onArticleClick(article)
        override fun onFileClick(file: MessagePart.File) = listener.onFileClick(file)
        override fun onCancel(canceledByUser: Boolean) = listener.onMessageCanceled(message, canceledByUser)
        override fun onVideoClick(videoModel: VideoPreviewModel) = listener.onVideoClick(videoModel, null, null)
        override fun loadVideoPreview(url: String, callback: (VideoPreviewModel?) -> Unit) =
            listener.loadVideoPreview(url, callback)
    }
}
