package com.synevik.library.utils.views.rating_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * Asks the customer to rate the chat: a row of 3 or 5 marks; the picked mark (from 1) goes to the
 * action.
 */
internal class HCRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ThemeController.Listener {

    private var action: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setAction(action: (rating: Int) -> Unit) {
        this.action = action
    }

    fun setType(count: Int) {
        removeAllViews()
        for (mark in 1..count) {
            addView(TextView(context).apply {
                text = mark.toString()
                textSize = 18f
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                setOnClickListener { action?.invoke(mark) }
            })
        }
    }

    override fun applyTheme(themeController: ThemeController) {
        for (i in 0 until childCount) (getChildAt(i) as TextView).setTextColor(themeController.mainColor())
    }
}
