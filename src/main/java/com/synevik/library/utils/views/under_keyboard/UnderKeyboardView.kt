package com.synevik.library.utils.views.under_keyboard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A panel in the soft keyboard's place, for input the keyboard can't give (numbers, dates).
 */
internal open class UnderKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        visibility = GONE
    }

    fun isOpen(): Boolean = visibility == VISIBLE

    fun open() {
        visibility = VISIBLE
    }

    fun close() {
        visibility = GONE
    }
}
