package com.synevik.library.utils.text

import android.content.Context
import android.text.Spannable

/**
 * Message text written in Markdown, rendered to styled text.
 */
class SCharSequence(
    private val context: Context,
    private val theme: MarkwonThemeHelper,
    private val source: String
) {

    /**
     * With singleLine, line breaks become spaces (for previews). Null when rendering fails.
     */
    fun render(singleLine: Boolean): CharSequence? = try {
        val rendered = theme.createMarkwon(context).toMarkdown(source).trim()
        if (singleLine) rendered.toString().replace('\n', ' ') else rendered
    } catch (e: Exception) {
        null
    }

    companion object {
        /**
         * Keeps on the text only the spans of the given kinds and removes the rest.
         */
        fun applySpans(text: Spannable, vararg kinds: Class<*>) {
            text.getSpans(0, text.length, Any::class.java)
                .filter { span -> kinds.none { it.isInstance(span) } }
                .forEach { text.removeSpan(it) }
        }
    }
}
