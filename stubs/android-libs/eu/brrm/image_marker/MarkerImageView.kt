// Stand-in for eu.brrm.image_marker.MarkerImageView, part of an outside image-marker library that
// no registry serves. Written from the app's callers only: an ImageView that draws markers over
// its image and lets the user tap, select and drag them.
package eu.brrm.image_marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

open class MarkerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Callbacks for a marker under the user's finger; each has an empty default. */
    interface MarkerEvent {
        /** A marker was pressed and released without being moved. */
        fun onMarkerTapped(marker: Marker) {}

        /** A marker was pressed. */
        fun onMarkerSelected(marker: Marker) {}

        /** A pressed marker was released at ([x], [y]), fractions of the image size. */
        fun onMarkerDropped(x: Float, y: Float, marker: Marker) {}
    }

    private val markers = ArrayList<Marker>()
    private var markerEvent: MarkerEvent? = null
    private var dragEnabled = true
    private var touched: Marker? = null
    private var moved = false

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        alpha = 160
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    /** Adds [marker], replacing one with the same id. */
    fun addMarker(marker: Marker) {
        markers.removeAll { it.id == marker.id }
        markers.add(marker)
        invalidate()
    }

    fun setMarkers(markers: List<Marker>) {
        this.markers.clear()
        this.markers.addAll(markers)
        invalidate()
    }

    fun clearMarkers() {
        markers.clear()
        invalidate()
    }

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    fun setMarkerEvent(markerEvent: MarkerEvent?) {
        this.markerEvent = markerEvent
    }

    fun clearMarkerEvent() {
        markerEvent = null
    }

    /** Where the image is drawn, in view coordinates; null while there is no image. */
    private fun imageBounds(): RectF? {
        val d = drawable ?: return null
        val r = RectF(d.bounds)
        if (r.isEmpty) return null
        imageMatrix.mapRect(r)
        r.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        return r
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = imageBounds() ?: return
        for (m in markers) {
            val cx = r.left + m.point.x * r.width()
            val cy = r.top + m.point.y * r.height()
            canvas.drawCircle(cx, cy, m.size / 2, fillPaint)
            canvas.drawCircle(cx, cy, m.size / 2, strokePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val r = imageBounds() ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The last drawn marker lies on top, so it is found first.
                val hit = markers.lastOrNull { m ->
                    val dx = r.left + m.point.x * r.width() - event.x
                    val dy = r.top + m.point.y * r.height() - event.y
                    dx * dx + dy * dy <= m.size * m.size
                } ?: return super.onTouchEvent(event)
                touched = hit
                moved = false
                parent?.requestDisallowInterceptTouchEvent(true)
                markerEvent?.onMarkerSelected(hit)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val m = touched ?: return super.onTouchEvent(event)
                if (dragEnabled && r.width() > 0 && r.height() > 0) {
                    m.point = PointF(
                        ((event.x - r.left) / r.width()).coerceIn(0f, 1f),
                        ((event.y - r.top) / r.height()).coerceIn(0f, 1f)
                    )
                    moved = true
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val m = touched ?: return super.onTouchEvent(event)
                touched = null
                parent?.requestDisallowInterceptTouchEvent(false)
                markerEvent?.onMarkerDropped(m.point.x, m.point.y, m)
                if (!moved && event.actionMasked == MotionEvent.ACTION_UP) {
                    markerEvent?.onMarkerTapped(m)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
