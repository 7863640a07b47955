package com.synevik.library.utils.text

import android.content.Context
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme

/**
 * The look of rendered Markdown in messages: link and code colours.
 */
class MarkwonThemeHelper private constructor(
    private val linkColor: Int?,
    private val codeBackgroundColor: Int?
) {

    fun createMarkwon(context: Context): Markwon =
        Markwon.builder(context)
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    linkColor?.let { builder.linkColor(it) }
                    codeBackgroundColor?.let { builder.codeBackgroundColor(it) }
                }
            })
            .build()

    class Builder {
        private var linkColor: Int? = null
        private var codeBackgroundColor: Int? = null

        fun linkColor(color: Int) = apply { linkColor = color }

        fun codeBackgroundColor(color: Int) = apply { codeBackgroundColor = color }

        fun build() = MarkwonThemeHelper(linkColor, codeBackgroundColor)
    }
}
