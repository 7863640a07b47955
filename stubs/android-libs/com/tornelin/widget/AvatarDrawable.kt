/*
 * Stand-in for com.tornelin.widget.AvatarDrawable of the same outside avatar library: the
 * placeholder disc with its text.
 */
package com.tornelin.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A round avatar placeholder: a disc in the background colour with the placeholder text centred
 * on it, an optional border, and with Volumetric.PLACEHOLDER a soft shading that makes the disc
 * look raised.
 */
class AvatarDrawable : Drawable() {

    enum class Volumetric { NONE, PLACEHOLDER }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var text: String = ""
        set(value) { field = value; invalidateSelf() }
    var backgroundColor: Int = Color.GRAY
        set(value) { field = value; invalidateSelf() }
    var textColor: Int = Color.WHITE
        set(value) { field = value; invalidateSelf() }
    /** Text height as a part of the disc's radius. */
    var textSizePercentage: Float = 0.82f
        set(value) { field = value; invalidateSelf() }
    var typeface: Typeface? = null
        set(value) { field = value; invalidateSelf() }
    var borderColor: Int = Color.TRANSPARENT
        set(value) { field = value; invalidateSelf() }
    var borderWidth: Int = 0
        set(value) { field = value; invalidateSelf() }
    var volumetric: Volumetric = Volumetric.NONE
        set(value) { field = value; invalidateSelf() }

    override fun draw(canvas: Canvas) {
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        if (size <= 0f) return
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = size / 2f - borderWidth / 2f

        backgroundPaint.color = backgroundColor
        canvas.drawCircle(cx, cy, radius, backgroundPaint)
        if (volumetric == Volumetric.PLACEHOLDER) {
            shadePaint.shader = RadialGradient(
                cx - radius / 3f, cy - radius / 3f, radius * 1.4f,
                Color.argb(60, 255, 255, 255), Color.argb(60, 0, 0, 0), Shader.TileMode.CLAMP
            )
            canvas.drawCircle(cx, cy, radius, shadePaint)
        }
        if (text.isNotEmpty()) {
            textPaint.color = textColor
            textPaint.typeface = typeface
            textPaint.textSize = radius * textSizePercentage
            val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(text, cx, baseline, textPaint)
        }
        if (borderWidth > 0) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth.toFloat()
            canvas.drawCircle(cx, cy, radius, borderPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
