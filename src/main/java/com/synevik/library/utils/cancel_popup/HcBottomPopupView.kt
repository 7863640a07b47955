package com.synevik.library.utils.cancel_popup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.utils.extensions.toPixels

/**
 * A short message over the bottom of the chat. It stays a few seconds; a new message replaces
 * the one showing.
 */
internal class HcBottomPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val background = GradientDrawable().apply { cornerRadius = context.toPixels(8).toFloat() }
    private val text = TextView(context).apply {
        gravity = Gravity.CENTER
        val padding = context.toPixels(12)
        setPadding(padding, padding, padding, padding)
        background = this@HcBottomPopupView.background
    }
    private val hideAction = Runnable { clear() }

    init {
        val margin = context.toPixels(12)
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, margin)
        })
        isVisible = false
    }

    fun show(message: String?, colors: HCTheme.SystemAlerts) {
        removeCallbacks(hideAction)
        background.setColor(colors.backgroundColor)
        text.setTextColor(colors.textColor)
        text.text = message
        isVisible = true
        postDelayed(hideAction, SHOW_TIME)
    }

    /**
     * Hides the message at once and drops its pending hide.
     */
    fun clear() {
        removeCallbacks(hideAction)
        text.text = null
        isVisible = false
    }

    private companion object {
        const val SHOW_TIME = 3000L
    }
}

internal fun HcBottomPopupView.showBottomPopup(message: String, colors: HCTheme.SystemAlerts) =
    show(message, colors)

/**
 * A message in the default alert colours.
 */
internal fun HcBottomPopupView.showBottomMessage(message: String?) = show(message, HCTheme.SystemAlerts())
