// Stand-in for top.defaults.drawabletoolbox.DrawableBuilder (DrawableToolbox), a drawable-builder
// library that no registry here serves. Written from the support-chat library's callers only:
// a filled shape (rectangle or oval) of a given height with an optional outline, built into a
// GradientDrawable.
package top.defaults.drawabletoolbox

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableBuilder {

    private var shape = GradientDrawable.RECTANGLE
    private var height = -1
    private var solidColor = Color.TRANSPARENT
    private var strokeWidth = 0
    private var strokeColor = Color.TRANSPARENT

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { shape = GradientDrawable.OVAL }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun height(height: Int) = apply { this.height = height }

    fun solidColor(color: Int) = apply { solidColor = color }

    fun build(): Drawable = GradientDrawable().apply {
        shape = this@DrawableBuilder.shape
        setColor(solidColor)
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        setSize(-1, height)
    }
}
