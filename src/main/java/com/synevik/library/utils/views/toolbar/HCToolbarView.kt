package com.synevik.library.utils.views.toolbar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.utils.extensions.translucentContrastOf

/**
 * The library screens' top bar: a back (home) button, the title and a close button, in the
 * theme's toolbar colours.
 */
class HCToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val homeButton = createButton(R.drawable.hc_ic_toolbar_back, R.string.hc_toolbar_back)
    private val titleView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 18f
    }
    private val closeButton = createButton(R.drawable.hc_ic_toolbar_close, R.string.hc_toolbar_close)

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(homeButton)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeButton)
    }

    private fun createButton(icon: Int, description: Int) = ImageButton(context).apply {
        setImageResource(icon)
        contentDescription = context.getString(description)
        background = null
        val size = context.resources.getDimensionPixelSize(R.dimen.f)
        layoutParams = LayoutParams(size, size)
    }

    fun applyTheme(theme: HCTheme) {
        setBackgroundColor(theme.toolbarArea.backgroundColor)
        titleView.setTextColor(theme.toolbarArea.backgroundColor.translucentContrastOf())
    }

    fun setHomeButtonListener(listener: () -> Unit) {
        homeButton.setOnClickListener { listener() }
    }

    fun setCloseButtonListener(listener: () -> Unit) {
        closeButton.setOnClickListener { listener() }
    }

    fun setHomeButtonVisible(visible: Boolean) {
        homeButton.isVisible = visible
    }

    fun setCloseButtonVisible(visible: Boolean) {
        closeButton.isVisible = visible
    }
}
