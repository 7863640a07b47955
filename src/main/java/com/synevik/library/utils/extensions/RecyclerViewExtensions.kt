package com.synevik.library.utils.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the newest message (position 0 of the reversed list) in sight when the input above the
 * keyboard grows or shrinks, as long as the list was showing it.
 */
fun RecyclerView.bindInputView(inputView: View) {
    inputView.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop && !canScrollVertically(1)) scrollToPosition(0)
    }
}

/**
 * The branding line under the messages shows only while the list is at its newest message; it
 * fades as the list scrolls away. Nothing happens when branding is off.
 */
fun RecyclerView.setupScrollFab(brandingView: View, isBrandingEnabled: Boolean) {
    if (!isBrandingEnabled) return
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val distance = recyclerView.computeVerticalScrollRange() -
                    recyclerView.computeVerticalScrollOffset() - recyclerView.height
            brandingView.alpha = (1f - distance / FADE_DISTANCE).coerceIn(0f, 1f)
        }
    })
}

/**
 * Dragging the list puts the keyboard away.
 */
fun RecyclerView.setupScrollListener() {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    })
}

private const val FADE_DISTANCE = 200f
