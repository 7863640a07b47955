// Stand-in for top.defaults.drawabletoolbox.DrawableBuilder (DrawableToolbox), a drawable-builder
// library that no registry here serves. Written from the support-chat library's callers only:
// a filled shape (rectangle or oval) of a given height with an optional outline, its top corners
// rounded where asked, or a linear gradient at an angle, built into a GradientDrawable.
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
    private var useGradient = false
    private var gradientColors: IntArray? = null
    private var angle = 0
    private var topLeftRadius = 0f
    private var topRightRadius = 0f

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { shape = GradientDrawable.OVAL }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun height(height: Int) = apply { this.height = height }

    fun solidColor(color: Int) = apply { solidColor = color }

    fun gradient(useGradient: Boolean) = apply { this.useGradient = useGradient }

    fun gradientColors(startColor: Int, endColor: Int, centerColor: Int?) = apply {
        gradientColors = if (centerColor == null) intArrayOf(startColor, endColor)
        else intArrayOf(startColor, centerColor, endColor)
    }

    fun linearGradient() = apply { useGradient = true }

    /**
     * The gradient's direction in degrees, a multiple of 45 as in a drawable's XML: 0 runs left to
     * right, 90 bottom to top, 270 top to bottom.
     */
    fun angle(angle: Int) = apply { this.angle = angle }

    fun topLeftRadius(radius: Int) = apply { topLeftRadius = radius.toFloat() }

    fun topRightRadius(radius: Int) = apply { topRightRadius = radius.toFloat() }

    fun build(): Drawable = GradientDrawable().apply {
        shape = this@DrawableBuilder.shape
        val colors = gradientColors
        if (useGradient && colors != null) {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = ORIENTATIONS[Math.floorMod(angle, 360) / 45]
            setColors(colors)
        } else {
            setColor(solidColor)
        }
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        setSize(-1, height)
        if (topLeftRadius > 0f || topRightRadius > 0f) {
            cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, 0f, 0f, 0f, 0f)
        }
    }

    private companion object {
        val ORIENTATIONS = arrayOf(
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR
        )
    }
}
