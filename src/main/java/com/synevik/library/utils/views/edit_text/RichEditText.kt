package com.synevik.library.utils.views.edit_text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import com.synevik.library.utils.uri.SUri

/**
 * The chat's text field. What is pasted or put in by the keyboard as a file (an image, a video)
 * goes to the listener as media, a web address handed over as a link goes to it as a link; text
 * is pasted as usual. Without a listener everything is pasted as usual.
 */
internal class RichEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface Listener {
        fun onMediaPasted(uri: SUri)

        fun onLinkPasted(linkUri: String)
    }

    private var listener: Listener? = null

    init {
        ViewCompat.setOnReceiveContentListener(this, MIME_TYPES) { _, payload -> receive(payload) }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Hands the items that carry an address to the listener and returns the rest (text) to be
     * pasted.
     */
    private fun receive(payload: ContentInfoCompat): ContentInfoCompat? {
        val listener = listener ?: return payload
        val parts = payload.partition { it.uri != null }
        val rest = parts.second
        val clip = parts.first?.clip ?: return rest
        for (i in 0 until clip.itemCount) {
            val uri = clip.getItemAt(i).uri
            if (uri.scheme == "http" || uri.scheme == "https") {
                listener.onLinkPasted(uri.toString())
            } else {
                listener.onMediaPasted(SUri(context, uri))
            }
        }
        return rest
    }

    private companion object {
        val MIME_TYPES = arrayOf("image/*", "video/*")
    }
}
