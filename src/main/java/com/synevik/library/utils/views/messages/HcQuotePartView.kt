/*
 * Shows a quote marker image beside a nested HcMessageView and forwards listener, author and
 * private flags, theme and parts into it, so quoted content is built by the same part code. Flags
 * must be set before applyTheme, and applyTheme and textListener before setParts, since each is
 * copied on that call.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.theme_controller.ThemeController

internal class HcQuotePartView(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ThemeController.Listener {

    private val imageView: ImageView
    private val messageView: HcMessageView

    var textListener: HcMessageView.Listener? = null

    private var author = false
    private var privateMessage = false

    init {
        View.inflate(context, R.layout.hc_quote_part_view, this)

        imageView = findViewById(R.id.quote_image)
        messageView = findViewById(R.id.quote_message)

        initViews()
    }

    override fun applyTheme(themeController: ThemeController) {
        messageView.run {
            setAuthor(this@HcQuotePartView.author)
            setPrivate(this@HcQuotePartView.privateMessage)
            applyTheme(themeController)
        }
        // The drawable is chosen from the flags held at this moment.
        imageView.setImageDrawable(themeController.getQuoteDrawable(author, privateMessage))
    }

    fun setParts(parts: List<MessagePart>?, cid: String) {
        // Copied on each call, so a later listener change needs another setParts.
        messageView.textListener = textListener
        messageView.setParts(parts, cid)
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setPrivate(isPrivate: Boolean) {
        privateMessage = isPrivate
    }

    private fun initViews() {
    }
}
