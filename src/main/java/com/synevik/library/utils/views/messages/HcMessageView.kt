/*
 * Renders one chat message as a vertical stack of part views, one per supported MessagePart, with
 * a transparent 12dp gap between them. setParts clears the previous content, stores the new list
 * and hands each part to a builder method that creates its view, copies the author and private
 * flags, applies the stored ThemeController and wires taps to the host Listener. Flags, theme and
 * listener are read as each part is built, so setAuthor, setPrivate, applyTheme and textListener
 * must be set before setParts to reach the parts. Part views call back through one shared
 * InnerListener, which forwards article loads, article clicks and part removal to the host.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import com.galrovan.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.text.MarkwonThemeHelper
import com.synevik.library.utils.text.SCharSequence
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri

import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Also nested inside HcQuotePartView, so quoted content is built by this same code.
 */
internal class HcMessageView(
    context: Context?,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet), ThemeController.Listener {

    /**
     * Video, text, emoji, quote and story part views receive this reference when built; the click
     * and long-press handlers set in this class, except the story one, read it only when fired.
     */
    var textListener: Listener? = null

    /**
     * Copied into most part views at build time; changing it later does not restyle parts already
     * built.
     */
    private var author = false
    private var privateMessage = false

    /**
     * Null until applyTheme runs; parts built while it is null stay unthemed, and emoji parts
     * never use it.
     */
    private var themeController: ThemeController? = null

    /**
     * Copy of the last list given to setParts, including image parts skipped for lacking both url
     * and uri; isTextOnly and isSingleEmoji read it.
     */
    private val parts = mutableListOf<MessagePart>()

    /**
     * Pixel sizes for text and emoji parts; they stay 0 only when the view is built with a null
     * context.
     */
    private var textSize = 0f
    private var emojiTextSize = 0f

    /**
     * Whole-pixel values from dimension resources, kept as fallbacks for the styled attributes.
     */
    private var defaultTextSize = 0
    private var defaultEmojiTextSize = 0

    /**
     * One instance shared by the article, file and image part views.
     */
    private val innerListener = createInnerListener()

    init {
        // Inside run, orientation resolves to this LinearLayout, not to the params, making the
        // stack vertical; the params become this view's own wrap-content layout.
        LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).run {
            orientation = VERTICAL
            layoutParams = this
        }

        // With SHOW_DIVIDER_MIDDLE the transparent divider only adds space between consecutive
        // parts, none before the first or after the last.
        dividerDrawable = createDivider()
        showDividers = SHOW_DIVIDER_MIDDLE

        resources.getDimensionPixelSize(R.dimen.hc_message_padding).let {
            setPadding(it, it, it, it)
        }

        // Without an attribute set, textSize and emojiTextSize keep the dimension defaults.
        initAttributes(context, attributeSet)
    }

    private fun addVideoPart(item: MessagePart.Video) {
        val partView = HcVideoPartView(context, item.url, textSize, textListener).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setOnClickListener {
                // Reports whatever videoPreviewModel the part view holds at the moment of the tap.
                this@HcMessageView.textListener?.onVideoClick(videoPreviewModel)
            }
            setOnLongClickListener {
                this@HcMessageView.textListener?.onPartLongClick(item)
                true
            }

            this@HcMessageView.themeController?.let { applyTheme(it) }
            this@HcMessageView.addView(this)
        }

        onPartAdded(partView)
    }

    private fun addArticlePart(item: MessagePart.Article) {
        HcArticlePartView(context).apply {
            this.innerListener = this@HcMessageView.innerListener
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            minWidth = context.toPixels(250)
            setOnLongClickListener {
                // Reports the article the view currently holds, which loadArticle may have
                // replaced, wrapped in a new Article part; the original item is used only while
                // the view holds none.
                this@HcMessageView.textListener?.onPartLongClick(getArticle()?.let { MessagePart.Article(it) } ?: item)
                true
            }

            setAuthor(this@HcMessageView.author)
            setPrivate(this@HcMessageView.privateMessage)
            setArticle(item.article)

            this@HcMessageView.themeController?.let { applyTheme(it) }
            this@HcMessageView.addView(this)
            onPartAdded(this)
        }
    }

    private fun addQuotePart(item: MessagePart.BlockQuote, cid: String) {
        HcQuotePartView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            setAuthor(this@HcMessageView.author)
            setPrivate(this@HcMessageView.privateMessage)
            textListener = this@HcMessageView.textListener

            // Theme and listener go in before setParts because HcQuotePartView forwards them into
            // its nested message view, which only themes parts built after that.
            this@HcMessageView.themeController?.let { applyTheme(it) }

            setParts(item.values, cid)

            this@HcMessageView.addView(this)
            onPartAdded(this)
        }
    }

    private fun addCodePart(item: MessagePart.Code) {
        HcCodePartView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setOnLongClickListener {
                this@HcMessageView.textListener?.onPartLongClick(item)
                true
            }

            setAuthor(this@HcMessageView.author)
            setPrivate(this@HcMessageView.privateMessage)

            this@HcMessageView.themeController?.let { applyTheme(it) }
            setCode(item.value)

            this@HcMessageView.addView(this)
            onPartAdded(this)
        }
    }

    private fun addEmojiPart(item: MessagePart.Emoji) {
        HcTextPartView(context, textListener).apply {
            // A press on a link is neither reported nor consumed; any other press reports the part
            // and consumes the event.
            setOnLongClickListener {
                if (!wasLongPressRegisteredOnLink) this@HcMessageView.textListener?.onPartLongClick(item)
                !wasLongPressRegisteredOnLink
            }

            this@HcMessageView.addView(this)
            onPartAdded(this)

            // Emoji parts skip flags and theme: colour is fixed black and size comes from
            // emojiTextSize in pixels.
            textView.setTextColor(Color.BLACK)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HcMessageView.emojiTextSize)
            textView.text = item.value
        }
    }

    private fun addFilePart(item: MessagePart.File, cid: String) {
        HcFilePartView(context).apply {
            innerListener = this@HcMessageView.innerListener
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            minWidth = context.toPixels(250)
            setOnLongClickListener {
                this@HcMessageView.textListener?.onPartLongClick(item)
                true
            }
            setOnClickListener {
                this@HcMessageView.textListener?.onFileClick(item)
            }

            setAuthor(this@HcMessageView.author)
            setPrivate(this@HcMessageView.privateMessage)

            bindFile(item.file, cid)
            this@HcMessageView.themeController?.let { applyTheme(it) }
            this@HcMessageView.addView(this)
            onPartAdded(this)
        }
    }

    private fun addImagePart(item: MessagePart.Image, cid: String) {
        val url = item.url
        val uri = item.uri
        // A part with neither url nor uri gets no view, though it stays in parts.
        if (url == null && uri == null) return

        HcImagePartView(context, innerListener).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setOnClickListener {
                // realUrl is read from the image view when tapped; null becomes an empty string.
                this@HcMessageView.textListener?.onImageClick(realUrl.orEmpty(), uri)
            }
            setOnLongClickListener {
                this@HcMessageView.textListener?.onPartLongClick(item)
                true
            }

            this@HcMessageView.themeController?.let { applyTheme(it) }
            bindImage(uri, url, cid)
            this@HcMessageView.addView(this)
            onPartAdded(this)
        }
    }

    private fun addLocationPart(item: MessagePart.Location) {
        HcLocationPartView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            minWidth = context.toPixels(250)
            setOnLongClickListener {
                this@HcMessageView.textListener?.onPartLongClick(item)
                true
            }

            setAuthor(this@HcMessageView.author)
            setPrivate(this@HcMessageView.privateMessage)

            this@HcMessageView.themeController?.let { applyTheme(it) }
            setLocation(item.location)
            this@HcMessageView.addView(this)
            onPartAdded(this)
        }
    }

    private fun addStoryPart(item: MessagePart.Story) {
        HcStoryPartView(context).apply {
            textListener = this@HcMessageView.textListener
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            minWidth = context.toPixels(250)
            setOnLongClickListener {
                // Uses the part view's own textListener, taken from this view when built.
                textListener?.onPartLongClick(item)
                true
            }
            setAuthor(this@HcMessageView.author)
            setPrivate(this@HcMessageView.privateMessage)
            setStory(item.type)

            this@HcMessageView.themeController?.let { applyTheme(it) }
            this@HcMessageView.addView(this)
            onPartAdded(this)
        }
    }

    private fun addTextPart(item: MessagePart.Text) {
        HcTextPartView(context, textListener).apply {
            // Same link check as for emoji parts.
            setOnLongClickListener {
                if (!wasLongPressRegisteredOnLink) this@HcMessageView.textListener?.onPartLongClick(item)
                !wasLongPressRegisteredOnLink
            }

            setAuthor(this@HcMessageView.author)
            setPrivate(this@HcMessageView.privateMessage)

            this@HcMessageView.themeController?.let { applyTheme(it) }

            this@HcMessageView.addView(this)
            // isTextOnly checks the whole stored list, not only parts built so far, so in [Text,
            // Image] the text part already gets the fixed width; in an all-text message it keeps
            // the params it was added with.
            if (!isTextOnly()) {
                val width = context.resources.getDimensionPixelSize(R.dimen.hc_message_text_part_width)
                layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
            }
            onPartAdded(this)

            // Size is in raw pixels; if markdown rendering yields null, the unrendered value is
            // shown.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HcMessageView.textSize)
            // A part that comes without its rendered text is rendered here from its markdown.
            textView.text = item.richValue
                ?: SCharSequence(context, MarkwonThemeHelper.Builder().build(), item.value).render(false)
                ?: item.value
        }
    }

    /**
     * Always starts from empty, so repeated calls rebuild rather than append; null or an empty
     * list leaves the view empty. The list is stored before building because addTextPart checks
     * it, and part types without a branch get no view.
     */
    fun setParts(parts: List<MessagePart>?, cid: String) {
        this.parts.clear()

        removeAllViews()

        parts ?: return
        if (parts.isEmpty()) return

        this.parts.addAll(parts)

        parts.forEach {
            when (it) {
                is MessagePart.Article -> addArticlePart(it)
                is MessagePart.File -> addFilePart(it, cid)
                is MessagePart.Image -> addImagePart(it, cid)
                is MessagePart.Video -> addVideoPart(it)
                is MessagePart.Location -> addLocationPart(it)
                is MessagePart.Text -> addTextPart(it)
                is MessagePart.Emoji -> addEmojiPart(it)
                is MessagePart.BlockQuote -> addQuotePart(it, cid)
                is MessagePart.Code -> addCodePart(it)
                is MessagePart.Story -> addStoryPart(it)
                else -> Unit
            }
        }
    }

    /**
     * True only for exactly one stored part that is an Emoji; an empty message gives false.
     */
    fun isSingleEmoji(): Boolean {
        return parts.size == 1 && parts.first() is MessagePart.Emoji
    }

    /**
     * True for an empty list, but only called while parts holds the non-empty list being built.
     */
    private fun isTextOnly(): Boolean {
        return parts.all { it is MessagePart.Text }
    }

    // Hook run after each part view is added; currently does nothing.
    private fun onPartAdded(view: View) {
    }

    /**
     * Like setPrivate, only affects parts built by a later setParts call.
     */
    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setPrivate(isPrivate: Boolean) {
        privateMessage = isPrivate
    }

    /**
     * Only stores the controller; views already added are not re-themed, and each later part gets
     * it as it is built.
     */
    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
    }

    private fun createInnerListener(): InnerListener = object : InnerListener {
        override fun loadArticle(articleId: Int, partView: HcArticlePartView) {
            // The loaded article is pushed into the part view that asked for it.
            textListener?.loadArticle(articleId) {
                partView.setArticle(it)
            }
        }

        override fun onPartRemoved(view: View, canceledByUser: Boolean) {
            // Any but the last child is simply removed, leaving the stored parts list as it is;
            // when it is the only child nothing is removed and the host gets onCancel instead.
            if (childCount > 1) {
                removeView(view)
            } else {
                textListener?.onCancel(canceledByUser)
            }
        }

        override fun onArticleClick(article: MessageModel.Article?) {
            // A null article is dropped without notifying the host.
            article ?: return
            textListener?.onArticleClick(article)
        }
    }

    private fun createDivider(): Drawable {
        return DrawableBuilder()
            .height(context.toPixels(12))
            .rectangle()
            .solidColor(Color.TRANSPARENT)
            .build()
    }

    private fun initAttributes(context: Context?, attributeSet: AttributeSet?) {
        // Returns before setting sizes or the long-press handler when context is null. Styled
        // values override the dimension defaults, and the TypedArray is recycled in finally even
        // if reading throws.
        context ?: return

        defaultTextSize = resources.getDimensionPixelSize(R.dimen.hc_message_text_size)
        defaultEmojiTextSize = resources.getDimensionPixelSize(R.dimen.hc_message_emoji_text_size)
        textSize = defaultTextSize.toFloat()
        emojiTextSize = defaultEmojiTextSize.toFloat()

        attributeSet?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it, R.styleable.HcMessageView, 0, 0
            )
            try {
                readStyleable(typedArray)
            } finally {
                typedArray.recycle()
            }
        }

        // A long press that reaches this view itself, not a part, reports null as the part.
        setOnLongClickListener {
            textListener?.onPartLongClick(null)
            true
        }
    }

    private fun readStyleable(typedArray: TypedArray) {
        with(typedArray) {
            // getDimensionPixelSize gives whole pixels, so fractional attribute sizes lose their
            // fraction.
            textSize = getDimensionPixelSize(
                R.styleable.HcMessageView_hcTextSize, defaultTextSize
            ).toFloat()
            emojiTextSize = getDimensionPixelSize(
                R.styleable.HcMessageView_hcEmojiTextSize, defaultEmojiTextSize
            ).toFloat()
            getResourceId(
                R.styleable.HcMessageView_hcFont, 0
            )
        }
    }

    class Theme(
        val textColor: Int,
        val linkColor: Int,
        val codeColor: Int,
        val codeBgColor: Int,
        val quoteBlockColor: Int,
        private val fileTextColor: Int
    )

    /**
     * Implemented by the host: loadArticle results reach article parts through innerListener,
     * onCancel fires when the last part asks to be removed, and onPartLongClick gets null for a
     * press on the whole message.
     */
    interface Listener {
        fun loadImage(url: String, callback: (url: Any?) -> Unit)
        fun loadArticle(articleId: Int, callback: (article: KbOutModel) -> Unit)
        fun onImageClick(imageUrl: String, uri: SUri?)
        fun onPartLongClick(concreteContent: MessagePart?)
        fun onLinkClick(link: Link)
        fun onLinkLongClick(link: Link)
        fun onArticleClick(article: MessageModel.Article)
        fun onFileClick(file: MessagePart.File)
        fun onCancel(canceledByUser: Boolean)
        fun onVideoClick(videoModel: VideoPreviewModel)

        /**
         * A video link's preview; the callback may run on another thread, and gets null when
         * there is none.
         */
        fun loadVideoPreview(url: String, callback: (VideoPreviewModel?) -> Unit)
    }

    /**
     * Calls from part views back to the message view holding them; createInnerListener forwards
     * each to Listener.
     */
    interface InnerListener {
        fun loadArticle(articleId: Int, partView: HcArticlePartView)
        fun onArticleClick(article: MessageModel.Article?)
        fun onPartRemoved(view: View, canceledByUser: Boolean)
    }

    companion object
}
