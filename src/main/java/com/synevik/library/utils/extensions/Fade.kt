package com.synevik.library.utils.extensions

import android.view.View

private const val FADE_DURATION = 200L

/**
 * Shows the view, its alpha rising from 0 to 1.
 */
fun View.fadeIn(duration: Long = FADE_DURATION) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration)
}

/**
 * Lowers the view's alpha to 0, then takes it out of the layout (GONE).
 */
fun View.fadeOut(duration: Long = FADE_DURATION) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }
}
