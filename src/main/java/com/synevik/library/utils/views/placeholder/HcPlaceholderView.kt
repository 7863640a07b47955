package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * What a list shows instead of its rows: a spinner while it loads, an error, or an empty state
 * (an icon, a header and a message).
 */
class HcPlaceholderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val icon = ImageView(context)
    private val header = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 18f
    }
    private val message = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val iconSize = context.toPixels(72)
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(icon, LayoutParams(iconSize, iconSize))
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        resetPlaceholder()
    }

    /**
     * Hidden, with nothing in it.
     */
    fun resetPlaceholder() {
        show(loading = false, iconRes = 0, headerRes = 0, messageRes = 0)
        isVisible = false
    }

    fun hidePlaceholder() {
        isVisible = false
    }

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    fun setLoading(isLoading: Boolean) {
        show(loading = isLoading, iconRes = 0, headerRes = 0, messageRes = 0)
        isVisible = isLoading
    }

    fun showError(@StringRes text: Int) {
        show(loading = false, iconRes = 0, headerRes = text, messageRes = 0)
    }

    fun showEmptyState(@StringRes headerRes: Int, @StringRes messageRes: Int, @DrawableRes iconRes: Int) {
        show(loading = false, iconRes = iconRes, headerRes = headerRes, messageRes = messageRes)
    }

    fun applyTheme(themeController: ThemeController) {
        val textColor = themeController.contrastColor(themeController.theme.chatArea.backgroundColor)
        header.setTextColor(textColor)
        message.setTextColor(textColor)
    }

    private fun show(loading: Boolean, @DrawableRes iconRes: Int, @StringRes headerRes: Int, @StringRes messageRes: Int) {
        isVisible = true
        progress.isVisible = loading
        icon.isVisible = iconRes != 0
        if (iconRes != 0) icon.setImageResource(iconRes)
        header.isVisible = headerRes != 0
        if (headerRes != 0) header.setText(headerRes)
        message.isVisible = messageRes != 0
        if (messageRes != 0) message.setText(messageRes)
    }
}
