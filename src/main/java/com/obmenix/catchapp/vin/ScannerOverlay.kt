package com.obmenix.catchapp.vin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.obmenix.catchapp.R
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ScannerOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // Fit polígono scanner
    var boxRatio = .25f// frame height/width
    private val cornerFraction = .25f
    var scanMarginPercent = .1f// (%) of view width
    // Public vars
    var widthPercent: Float = 0f
        private set
    var heightPercent: Float = 0f
        private set
    //Caja de escaneo
    private var boxTop: Float = 0f
    private var boxRight: Float = 0f
    private var boxBottom: Float = 0f
    private var boxLeft: Float = 0f
    // Notificar cambios de size
    // onViewSizeChanged (widthPx, heightPx, widthPercent, heightPercent)
    private var viewSizeListener: ((Int, Int, Float, Float) -> Unit)? = null

    // Colores del frame y scan line provistos por XML
    private var frameColor: Int? = Color.RED
    private var scanLineColor: Int? = Color.RED

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.n2, 0, 0)) {
            frameColor = getColor(R.styleable.n2_scanFrameColor, Color.RED)
            scanLineColor = getColor(R.styleable.n2_scanLineColor, Color.RED)
            recycle()
        }
    }

    // Fill color extra fuera del frame
    private val backgroundPaint: Paint = Paint().apply {
        color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.whiteOpacity), 204)


    }

    // Limpia el area dentro del frame
    private val clearPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.transparent)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Property initializers run in declaration order, after the init block above, so these paints
     * get the XML colours; declaring them before init would leave the red defaults.
     */
    private val scanLinePaint: Paint = Paint().apply {
        color = scanLineColor ?: Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2.0f
    }
    private val defaultStroke = 10.0f
    private val framePaint: Paint = Paint().apply {
        color = frameColor ?: Color.RED
        style = Paint.Style.STROKE
        strokeWidth = defaultStroke
    }

    private var cornerInset: Float = 0f
    private val cornerPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.transparent)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeWidth = defaultStroke
    }

    private val lineInset: Float = defaultStroke * 3
    private val borderWidth = 2.0f
    private var overlayCanvas: Canvas? = null
    private var overlayBitmap: Bitmap? = null

    //Looks para la linea de scaneado (resplandor)
    private val alphaSteps: List<Int> = listOf<Int>(0, 90, 170, 255)
    private val alphaIndex: AtomicInteger = AtomicInteger(0)
    private val ascending: AtomicBoolean = AtomicBoolean(true)
    private val frameDelayMs: Long = 100// milisegundos entre redibujados

    /**
     * Ping-pong over alphaSteps where each end value repeats once: 90, 170, 255, 255, 170, 90, 0,
     * 0, 90… One cycle is eight draws, about 0.8 s at frameDelayMs.
     */
    private fun nextAlpha(): Int {
        var alpha = 0
        if (ascending.get()) {
            val i = alphaIndex.incrementAndGet()
            if (i > alphaSteps.lastIndex) {
                ascending.set(false)
                alpha = alphaSteps.last()
                alphaIndex.set(alphaSteps.lastIndex)
            } else {
                alpha = alphaSteps[i]
            }
        } else {
            val i = alphaIndex.decrementAndGet()
            if (i < 0) {
                ascending.set(true)
                alpha = alphaSteps.first()
                alphaIndex.set(0)
            } else {
                alpha = alphaSteps[i]
            }
        }
        return alpha
    }

    private fun createOverlayCanvas() {
        overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        overlayCanvas = Canvas(overlayBitmap!!)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw onto an offscreen bitmap, created when missing or when its size no longer matches
        // the view, then copy it to the view canvas

        if (overlayBitmap == null || overlayBitmap?.width != width || overlayBitmap?.height != height) {
            createOverlayCanvas()
        }

        // Repainting the full background each frame also wipes the previous scan line. The CLEAR
        // rect must follow it to cut the see-through window, and the frame stroke must come after
        // that.
        overlayCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        overlayCanvas?.drawRect(boxLeft, boxTop, boxRight, boxBottom, clearPaint)
        overlayCanvas?.drawRect(boxLeft, boxTop, boxRight, boxBottom, framePaint) //Linea de Enquadramiento
        //Cornerframe
        //ocultar 25% de las esquinas para parecer un scanner fashion mode
        overlayCanvas?.drawRect(boxLeft + cornerInset, boxTop, boxRight - cornerInset, boxBottom, cornerPaint)
        overlayCanvas?.drawRect(boxLeft, boxTop + cornerInset, boxRight, boxBottom - cornerInset, cornerPaint)


        //effecto de scaneable que resplandece un poco
        scanLinePaint.alpha = nextAlpha()
        // The line sits at the view's vertical centre, which is also the box centre, inset
        // lineInset (30 px) from each box side.
        overlayCanvas?.drawLine(boxLeft + lineInset, height / 2f, boxRight - lineInset, height / 2f, scanLinePaint)

        // Render a la pantalla
        canvas.drawBitmap(overlayBitmap!!, 0f, 0f, backgroundPaint)

        // Force re-draw after frameDelayMs (scan line animation)
        this.postInvalidateDelayed(frameDelayMs);
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //When the view size changes, recompute the frame and margin
        val boxWidth = w - scanMarginPercent * w
        boxLeft = (w - boxWidth) / 2
        boxRight = boxLeft + boxWidth
        val boxSize = boxWidth * boxRatio
        val boxY = (h - boxSize) / 2
        boxTop = boxY
        boxBottom = boxY + boxSize

        // inset is relative to the upright frame box size (smaller frame = smaller margin on corners)
        cornerInset = (boxBottom - boxTop) * cornerFraction

        // The 225 px box gets 56.25; only boxes over 400 px tall hit the cap.
        if (cornerInset > 100f) cornerInset = 100f

        //return a porcentage to this view
        widthPercent = if (width == 0) 0.0f else (boxWidth / width.toFloat())
        heightPercent = if (height == 0) 0.0f else (boxSize / height.toFloat())

        //Trigger to caller
        viewSizeListener?.invoke(width, height, widthPercent, heightPercent)

        invalidate()
    }

    /**
     * Only later size changes are reported. A listener set after layout does not receive the
     * current size.
     */
    fun setOnViewSizeChanged(onViewSizeChanged: (Int, Int, Float, Float) -> Unit) {
        viewSizeListener = onViewSizeChanged
    }

}
