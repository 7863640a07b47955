package com.synevik.library.utils.views.content

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.synevik.library.utils.theme_controller.ThemeController

/**
 * A screen's content, with a progress indicator in its place while the screen loads.
 */
internal class HcContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ThemeController.Listener {

    private val progress = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setLoading(isLoading: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if ((child === progress) == isLoading) VISIBLE else INVISIBLE
        }
    }

    override fun applyTheme(themeController: ThemeController) {
        setBackgroundColor(themeController.theme.chatArea.backgroundColor)
        progress.indeterminateTintList = ColorStateList.valueOf(themeController.mainColor())
    }
}
