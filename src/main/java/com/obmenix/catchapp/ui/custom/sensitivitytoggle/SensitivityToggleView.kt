/*
 * Draws a square toggle for the sensitivity selected in a State: a background circle, arcs
 * coloured by whether the level is zero, and the level's label in the middle. onMeasure fixes the
 * square size, and onSizeChanged derives the centre, radius, stroke and arc rectangle from it.
 * onDraw paints only after that has happened. Selecting by index or by value redraws at once,
 * while the colour setters wait for the next draw. The selected index is saved in a Bundle that
 * wraps the superclass state.
 */
package com.obmenix.catchapp.ui.custom.sensitivitytoggle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import kotlin.math.min

/**
 * gets the selected sensitivity from the state class and draws it into a circle
 * using a paint and style
 *
 * @property onColor color when the sensitivity is above 0
 * @property offColor color when sensitivity is set to 0
 * @property circleColor color of the background circle
 * @property backgroundColor color of the view itself
 */
class SensitivityToggleView(context: Context?) : View(context) {
    private var logTag: String = ""

    private var arcPaint: Paint = Paint()
    private var textPaint: Paint = Paint()
    private var circlePaint: Paint = Paint()

    private var size = 0f

    private var state: State = State()
    private var textSize = 0f
    private lateinit var centerPoint: PointF
    private var padding = 0f
    private var radius = 0f
    private var strokeWidth = 0f
    private var arcSweep = 0f
    private var arcStartAngle = 0f
    private lateinit var arcRectF: RectF

    private var onColor: Int = 0
    private var offColor: Int = 0
    private var circleColor: Int =0
    private var backgroundColor: Int? = null

    /**
     * Index 0 draws one arc in the off colour starting at -310 degrees. A higher index draws that
     * many arcs in the on colour, each starting 90 degrees after the last, so index 3 draws arcs
     * at arcStartAngle, +90 and +180. Nothing is drawn when State has no sensitivities.
     */
    private fun drawSensitivity(canvas: Canvas?) {
        val selectedSensitivity = state.getSelectedSensitivity()
        if (selectedSensitivity != null) {
            val bounds = fitTextBounds(selectedSensitivity.getDisplayValue(), textPaint)
            when (selectedSensitivity.getIndex()) {
                0 -> {
                    arcPaint.color = offColor
                    textPaint.color = offColor
                    canvas?.drawArc(arcRectF, -310f, arcSweep, false, arcPaint)
                }
                else -> {
                    arcPaint.color = onColor
                    textPaint.color = onColor
                    for (i in 0 until selectedSensitivity.getIndex()) {
                        canvas?.drawArc(
                            arcRectF,
                            arcStartAngle + (i * 90),
                            arcSweep,
                            false,
                            arcPaint
                        )
                    }
                }
            }
            // The baseline sits half the text height below the centre, so the glyphs end up
            // roughly centred vertically.
            canvas?.drawText(
                selectedSensitivity.getDisplayValue(),
                centerPoint.x,
                (centerPoint.y + bounds.height() / 2f),
                textPaint
            )
        }
    }

    /**
     * Starts at size 10 and adds 1 on each pass until the width exceeds radius minus stroke width,
     * then steps back 5. At size 200 the limit is 100 minus 20, which is 80, so text first too
     * wide at size 34 is drawn at 29. The final size stays on textPaint for drawText.
     */
    private fun fitTextBounds(text: String, textPaint: Paint): Rect {
        val bounds = Rect()
        val delta = 1f
        textSize = 10f
        // grow the text size until it no longer fits, then step back
        do {
            textPaint.textSize = textSize
            val textWidth: Float = textPaint.measureText(text)
            if (textWidth > radius - strokeWidth) {
                textSize -= 5 * delta
                textPaint.textSize = textSize
                textPaint.getTextBounds(text, 0, text.length, bounds)
                Log.d(logTag, "\"$text\" Radius: ${radius}: Measured text: ${textWidth}; Text Bounds Width: ${bounds.width()})")
                break
            } else {
                textSize += delta
            }
        } while (true)
        return bounds
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backgroundColor?.let {
            setBackgroundColor(it)
        }

        // centerPoint is set only in onSizeChanged, so before the first layout only the background
        // is drawn.
        if (::centerPoint.isInitialized) {
            circlePaint.color = circleColor
            // The circle is inset by twice the padding so that it sits inside the arc ring. At
            // size 200 its radius is 100 minus 40, which is 60.
            canvas.drawCircle(centerPoint.x, centerPoint.y, radius - (padding * 2), circlePaint)
            drawSensitivity(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the smaller spec size whatever the mode, so a 300 by 500 spec measures as 300 by
        // 300.
        size = min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        ).toFloat()
        setMeasuredDimension(size.toInt(), size.toInt())
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        var tmpParcelable = parcelable

        // Only a Bundle gives back the index and the superclass state. Any other parcelable
        // reaches super as null.
        if (tmpParcelable is Bundle) {
            val bundle = tmpParcelable
            state.setSelectedIndex(bundle.getInt("selectedIndex"))
            tmpParcelable =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("superState", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("superState")
                }
        } else {
            tmpParcelable = null
        }
        super.onRestoreInstanceState(tmpParcelable)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putInt("selectedIndex", state.getSelectedSensitivity()?.getIndex() ?: 0)
        bundle.putParcelable("superState", super.onSaveInstanceState())

        return bundle
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerPoint = PointF(w / 2f, h / 2f)
        // Uses size from onMeasure, not w or h. At size 200 the stroke is 20, the radius 100 and
        // the padding 20, so the arc rectangle spans 20 to 180 on each axis.
        strokeWidth = (size * 0.1f)
        radius = size / 2f
        padding = (strokeWidth / 2f) + 10
        arcRectF = RectF(
            (centerPoint.x - radius) + padding,
            (centerPoint.y - radius) + padding,
            (centerPoint.x + radius) - padding,
            (centerPoint.y + radius) - padding
        )
        arcPaint.strokeWidth = strokeWidth
    }

    // setter
    fun setCircleColor(circleColor: Int) {
        this.circleColor = circleColor
    }

    fun setOffColor(offColor: Int) {
        this.offColor = offColor
    }

    fun setOnColor(onColor: Int) {
        this.onColor = onColor
    }

    /**
     * The index is stored without checks, and one at or past the end of the list reads back as the
     * first sensitivity.
     */
    fun setSensitivityIndex(index: Int) {
        state.setSelectedIndex(index)
        invalidate()
    }

    fun setSensitivityValue(value: Float) {
        state.selectByValue(value)
        invalidate()
    }
}
