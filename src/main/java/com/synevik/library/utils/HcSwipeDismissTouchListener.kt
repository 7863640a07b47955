package com.synevik.library.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets the view be swiped sideways out of sight: past a third of its width it is dismissed,
 * otherwise it slides back.
 */
internal class HcSwipeDismissTouchListener(
    private val view: View,
    private val token: Any?,
    private val callbacks: DismissCallbacks
) : View.OnTouchListener {

    interface DismissCallbacks {
        fun onDismiss(view: View?, token: Any?)
        fun canDismiss(token: Any?): Boolean
    }

    private var downX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.rawX
            MotionEvent.ACTION_MOVE -> v.translationX = event.rawX - downX
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val deltaX = event.rawX - downX
                if (Math.abs(deltaX) > v.width / 3f && callbacks.canDismiss(token)) {
                    v.animate().translationX(Math.signum(deltaX) * v.width).alpha(0f).withEndAction {
                        callbacks.onDismiss(view, token)
                        v.translationX = 0f
                        v.alpha = 1f
                    }
                } else {
                    v.animate().translationX(0f)
                }
            }
        }
        return true
    }
}
