package com.synevik.library.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.utils.extensions.translucentContrastOf

/**
 * The "powered by" line under the chat; its screen opens the link on a click.
 */
internal class HCBrandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        textSize = 11f
        setText(R.string.hc_powered_by)
    }

    fun setTheme(theme: HCTheme) {
        setTextColor(theme.chatArea.backgroundColor.translucentContrastOf())
    }
}
