/*
 * Stand-in for com.tornelin.widget.AvatarView, an outside avatar view no registry serves: the
 * picture clipped to a circle, or the AvatarDrawable placeholder while there is none.
 */
package com.tornelin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A round avatar: the loaded picture clipped to a circle, or, while there is none, the
 * AvatarDrawable placeholder with its text.
 */
class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    val placeholder = AvatarDrawable()
    private val clipPath = Path()

    init {
        scaleType = ScaleType.CENTER_CROP
        setImageDrawable(placeholder)
    }

    fun setTextColor(color: Int) {
        placeholder.textColor = color
    }

    fun setBackgroundPlaceholderColor(color: Int) {
        placeholder.backgroundColor = color
    }

    fun setTextSizePercentage(percentage: Float) {
        placeholder.textSizePercentage = percentage
    }

    fun setPlaceholderText(text: String) {
        placeholder.text = text
    }

    fun setVolumetricType(type: AvatarDrawable.Volumetric) {
        placeholder.volumetric = type
    }

    fun setTextTypeface(typeface: Typeface?) {
        placeholder.typeface = typeface
    }

    fun setBorderColor(color: Int) {
        placeholder.borderColor = color
    }

    fun setBorderWidth(width: Int) {
        placeholder.borderWidth = width
    }

    /** Puts the placeholder back, e.g. when a picture fails to load. */
    fun showPlaceholder() {
        setImageDrawable(placeholder)
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        clipPath.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
