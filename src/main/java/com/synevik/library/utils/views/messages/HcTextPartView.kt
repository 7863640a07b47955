package com.synevik.library.utils.views.messages

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.Link

/**
 * A message's text. Links in it open through the listener; a long press on a link is reported as
 * the link's, and wasLongPressRegisteredOnLink tells the message view so.
 */
@SuppressLint("ViewConstructor")
internal class HcTextPartView(
    context: Context,
    private val listener: HcMessageView.Listener?
) : FrameLayout(context), ThemeController.Listener {

    val textView = TextView(context)

    var wasLongPressRegisteredOnLink = false
        private set

    private var author = false
    private var isPrivate = false
    private var touchedLink: Link? = null

    init {
        addView(textView)
        textView.movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView, buffer: android.text.Spannable, event: MotionEvent): Boolean {
                touchedLink = linkAt(widget, buffer, event)
                if (event.action == MotionEvent.ACTION_UP && touchedLink != null) {
                    if (!wasLongPressRegisteredOnLink) touchedLink?.let { listener?.onLinkClick(it) }
                    return true
                }
                if (event.action == MotionEvent.ACTION_DOWN) wasLongPressRegisteredOnLink = false
                return super.onTouchEvent(widget, buffer, event)
            }
        }
        textView.setOnLongClickListener {
            val link = touchedLink
            wasLongPressRegisteredOnLink = link != null
            if (link != null) listener?.onLinkLongClick(link) else performLongClick()
            true
        }
    }

    private fun linkAt(widget: TextView, text: Spanned, event: MotionEvent): Link? {
        val layout = widget.layout ?: return null
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val url = text.getSpans(offset, offset, URLSpan::class.java).firstOrNull()?.url ?: return null
        return when {
            url.startsWith("mailto:") -> Link.Email(url.removePrefix("mailto:"))
            url.startsWith("tel:") -> Link.Phone(url.removePrefix("tel:"))
            else -> Link.Web(url)
        }
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
    }

    override fun applyTheme(themeController: ThemeController) {
        val color = themeController.getMessageTextColor(author, isPrivate)
        textView.setTextColor(color)
        textView.setLinkTextColor(color)
    }
}
