package com.synevik.library.utils.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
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
fun RecyclerView.setupBrandingFade(brandingView: View, isBrandingEnabled: Boolean) {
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

/**
 * A one-pixel line of the colour under each row but the last, starting left pixels in.
 */
fun RecyclerView.applyDecoration(left: Int = 0, color: Int) {
    val paint = Paint().apply { this.color = color }
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                val bottom = child.bottom.toFloat() + child.translationY
                canvas.drawRect(left.toFloat(), bottom - 1, parent.width.toFloat(), bottom, paint)
            }
        }
    })
}

/**
 * Whether the list is scrolled down by more than threshold pixels, so it can scroll up.
 */
fun RecyclerView.canScrollUp(threshold: Int): Boolean = computeVerticalScrollOffset() > threshold

private const val FADE_DISTANCE = 200f
