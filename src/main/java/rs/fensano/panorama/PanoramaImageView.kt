package rs.fensano.panorama

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows a wide (or tall) image at the view's full height (or width) and pans it along the other
 * axis as the user drags. With panorama mode off the whole image is fitted into the view.
 */
class PanoramaImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var panoramaMode = true
    private var touchMode = true
    private var panOrientation: Byte = HORIZONTAL

    // How far the image is panned, in view pixels, from its left (or top) edge.
    private var offset = 0f
    private var lastTouch = 0f

    fun setEnablePanoramaMode(enabled: Boolean) {
        panoramaMode = enabled
        updateImageMatrix()
    }

    fun setOrientation(@PanoramaView.Orientation.OrientationDef orientation: Byte) {
        panOrientation = orientation
        offset = 0f
        updateImageMatrix()
    }

    fun setEnabledTouchMode(enabled: Boolean) {
        touchMode = enabled
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        offset = 0f
        updateImageMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        offset = 0f
        updateImageMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageMatrix()
    }

    private fun updateImageMatrix() {
        if (!panoramaMode) {
            scaleType = ScaleType.FIT_CENTER
            return
        }
        scaleType = ScaleType.MATRIX
        val d = drawable ?: return
        val dw = d.intrinsicWidth.toFloat()
        val dh = d.intrinsicHeight.toFloat()
        val vw = (width - paddingLeft - paddingRight).toFloat()
        val vh = (height - paddingTop - paddingBottom).toFloat()
        if (dw <= 0f || dh <= 0f || vw <= 0f || vh <= 0f) return

        val horizontal = panOrientation == HORIZONTAL
        val scale = if (horizontal) vh / dh else vw / dw
        // The part of the scaled image that does not fit; the offset stays within it, and an
        // image that fits is centred.
        val overflow = if (horizontal) dw * scale - vw else dh * scale - vh
        offset = offset.coerceIn(0f, maxOf(0f, overflow))
        val shift = if (overflow > 0f) -offset else -overflow / 2
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        if (horizontal) matrix.postTranslate(shift, 0f) else matrix.postTranslate(0f, shift)
        imageMatrix = matrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!panoramaMode || !touchMode) return super.onTouchEvent(event)
        val position = if (panOrientation == HORIZONTAL) event.x else event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch = position
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val before = offset
                offset += lastTouch - position
                lastTouch = position
                updateImageMatrix()
                // At an edge the image stops, and a parent such as a pager may take the drag.
                parent?.requestDisallowInterceptTouchEvent(offset != before)
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    companion object {
        /** Pans left and right; any other orientation pans up and down. */
        const val HORIZONTAL: Byte = 1
    }
}
