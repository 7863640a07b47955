package com.synevik.library.utils.views.under_keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

/**
 * A panel in the soft keyboard's place, for input the keyboard can't give (numbers, dates).
 */
internal open class UnderKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var attachedToKeyboard = true

    init {
        visibility = GONE
    }

    /**
     * While attached, the panel gives way when the soft keyboard opens.
     */
    fun setAttachedToKeyboardEvents(attached: Boolean) {
        attachedToKeyboard = attached
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val keyboardShown = WindowInsetsCompat.toWindowInsetsCompat(insets, this)
            .isVisible(WindowInsetsCompat.Type.ime())
        if (attachedToKeyboard && keyboardShown) close()
        return super.onApplyWindowInsets(insets)
    }

    fun isOpen(): Boolean = visibility == VISIBLE

    fun open() {
        visibility = VISIBLE
    }

    fun close() {
        visibility = GONE
    }
}
