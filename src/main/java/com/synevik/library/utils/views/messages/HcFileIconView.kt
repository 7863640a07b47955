package com.synevik.library.utils.views.messages

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * A message part's icon on a round badge. While its file loads, a ring shows the progress, and a
 * tap cancels the load when the part allows it.
 */
internal class HcFileIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), ThemeController.Listener {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val ringBounds = RectF()

    private var author = false
    private var isPrivate = false
    private var loading = false
    private var progress = 0f
    private var cancellable = true
    private var onCancel: (() -> Unit)? = null

    init {
        setOnClickListener { if (loading && cancellable) onCancel?.invoke() }
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
    }

    fun setCancellable(cancellable: Boolean) {
        this.cancellable = cancellable
    }

    fun setOnCancelListener(action: () -> Unit) {
        onCancel = action
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        if (!isLoading) progress = 0f
        invalidate()
    }

    /**
     * Progress from 0 to 1.
     */
    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun applyTheme(themeController: ThemeController) {
        val color = themeController.getIconColor(author, isPrivate)
        setColorFilter(color)
        badgePaint.color = ColorUtils.setAlphaComponent(color, 40)
        ringPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = ringPaint.strokeWidth / 2
        ringBounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(ringBounds, badgePaint)
        super.onDraw(canvas)
        if (loading) canvas.drawArc(ringBounds, -90f, 360f * progress, false, ringPaint)
    }
}
