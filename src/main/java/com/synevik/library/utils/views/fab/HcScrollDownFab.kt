package com.synevik.library.utils.views.fab

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * The round "scroll down" button over the messages with the count of new messages below the
 * visible part. It hides itself, and clears the count, once the list is back at its newest
 * message.
 */
internal class HcScrollDownFab @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var number = 0
    private val arrow = TextView(context).apply {
        text = "\u2193"
        textSize = 18f
        gravity = Gravity.CENTER
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    }
    private val counter = TextView(context).apply {
        textSize = 11f
        gravity = Gravity.CENTER
        isVisible = false
    }

    init {
        val size = context.toPixels(40)
        addView(arrow, LayoutParams(size, size))
        addView(counter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        isVisible = false
    }

    fun applyTheme(themeController: ThemeController) {
        val color = themeController.getColor("chatArea.backgroundColor")
        (arrow.background as GradientDrawable).setColor(color)
        arrow.setTextColor(color.translucentContrastOf())
        counter.setTextColor(themeController.mainColor())
    }

    fun setNumber(value: Int) {
        number = value
        counter.text = value.toString()
        counter.isVisible = value > 0
    }

    fun increaseNumber(by: Int) = setNumber(number + by)

    fun showFab() {
        isVisible = true
    }

    /**
     * The list is reversed (newest at the bottom, position 0), so it is at its newest message when
     * it can't scroll further down.
     */
    fun attachTo(list: RecyclerView) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    setNumber(0)
                    isVisible = false
                } else if (dy < 0) {
                    showFab()
                }
            }
        })
    }
}
