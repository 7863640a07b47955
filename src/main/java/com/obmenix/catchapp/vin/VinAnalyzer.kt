package com.obmenix.catchapp.vin

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.obmenix.catchapp.vin.YuvImage.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Camera frame analyzer of the VIN scanner: each frame is turned upright, cut to the scanner
 * box (the part of the preview that [widthPercent] and [heightPercent] of the overlay leave
 * open, centred) and handed to [TextRecogniser], which reports through [ImageCallback].
 */
class VinAnalyzer(
    private var callback: ImageCallback?,
    private val scope: CoroutineScope
) : ImageAnalysis.Analyzer {

    interface ImageCallback {
        fun onBitmap(bitmap: Bitmap)
        fun onText(text: String)
        fun onResult(text: String, bitmapPath: String)
    }

    var displayWidth: Int = 0
    var displayHeight: Int = 0
    var widthPercent: Float = 0f
    var heightPercent: Float = 0f

    private val recogniser = TextRecogniser.instance

    fun setIgnoreWhitespace(ignoreWhitespace: Boolean) {
        recogniser.setIgnoreWhitespaces(ignoreWhitespace)
    }

    fun clearCallback() {
        callback = null
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // While a frame is being recognised, the next ones are dropped.
        if (recogniser.isProcessing()) {
            image.close()
            return
        }
        val bitmap = try {
            val frame = image.image?.let { YuvImage.toYuvImage(it).toBitmap() }
            frame?.let { crop(rotate(it, image.imageInfo.rotationDegrees)) }
        } finally {
            image.close()
        }
        if (bitmap == null) return
        callback?.onBitmap(bitmap)
        scope.launch { recogniser.recognise(bitmap, callback) }
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Keeps the centred box of the overlay; without overlay sizes the whole frame is kept. */
    private fun crop(bitmap: Bitmap): Bitmap {
        if (widthPercent <= 0f || heightPercent <= 0f) return bitmap
        val width = (bitmap.width * widthPercent).toInt().coerceIn(1, bitmap.width)
        val height = (bitmap.height * heightPercent).toInt().coerceIn(1, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }
}
