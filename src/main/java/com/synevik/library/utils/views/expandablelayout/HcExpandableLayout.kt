package com.synevik.library.utils.views.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd

/**
 * A container that opens to its content's height and closes to nothing, animated.
 */
internal open class HcExpandableLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : FrameLayout(context!!, attrs) {

    private var expansion = 0f
    private var animator: ValueAnimator? = null
    private var expansionUpdateListener: OnExpansionUpdateListener? = null

    /**
     * Hears each step of the opening and closing: the fraction open, 0 to 1.
     */
    fun interface OnExpansionUpdateListener {
        fun onExpansionUpdate(expansion: Float)
    }

    val isExpanded: Boolean
        get() = expansion > 0f

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    /**
     * Closes, runs the action to change the content, and opens again on the new content.
     */
    fun expand(action: () -> Unit) = collapseThen {
        action()
        expand()
    }

    fun setOnExpansionUpdateListener(listener: OnExpansionUpdateListener?) {
        expansionUpdateListener = listener
    }

    /**
     * Closes, then runs the action (at once when already closed).
     */
    fun collapseThen(action: () -> Unit) {
        if (!isExpanded) return action()
        animateTo(0f, action)
    }

    fun setExpanded(expanded: Boolean) {
        animateTo(if (expanded) 1f else 0f, null)
    }

    private fun animateTo(target: Float, onEnd: (() -> Unit)?) {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = ValueAnimator.ofFloat(expansion, target).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                expansion = it.animatedValue as Float
                visibility = if (expansion == 0f) GONE else VISIBLE
                requestLayout()
                expansionUpdateListener?.onExpansionUpdate(expansion)
            }
            doOnEnd { onEnd?.invoke() }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, (measuredHeight * expansion).toInt())
    }

    private companion object {
        const val ANIMATION_DURATION = 250L
    }
}
