package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * What covers an article while it loads (a spinner) or when it can't be shown (a message).
 */
class HcArticlePlaceholderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    private val message = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun isLoadingVisible(): Boolean = isVisible && progress.isVisible

    /**
     * The spinner alone, over whatever is shown; false hides the placeholder.
     */
    fun showLoading(visible: Boolean) {
        isVisible = visible
        progress.isVisible = true
        message.isVisible = false
    }

    fun showError(@StringRes text: Int) {
        isVisible = true
        progress.isVisible = false
        message.isVisible = true
        message.setText(text)
    }

    fun hide() {
        isVisible = false
    }

    fun onThemeChanged(themeController: ThemeController) {
        message.setTextColor(themeController.theme.messageArea.inputFieldTextColor)
    }
}
