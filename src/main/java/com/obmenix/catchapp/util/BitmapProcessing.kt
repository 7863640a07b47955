/*
 * Scales and rotates a bitmap in one matrix pass, after logging the input size and the requested
 * size.
 */
package com.obmenix.catchapp.util

import android.graphics.Bitmap
import android.graphics.Matrix
import com.obmenix.catchapp.Logger

object BitmapProcessing {
    class BitmapResult()

    private val TAG = BitmapProcessing::class.java.name

    @JvmStatic
    fun resizeBitmap(source: Bitmap?, width: Int, height: Int, rotation: Int): Bitmap? {
        var bitmap = source
        val originalXSize = bitmap?.width
        val originalYSize = bitmap?.height
        Logger.logDebug(
            TAG,
            "Rotation: $rotation - Input size: $originalXSize" + "x" + originalYSize +
                    " - Required size: $width x $height"
        )

        // Null or empty bitmaps, and bitmaps already at the exact size with no rotation, come back
        // as the same instance.
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
            return bitmap
        }

        // No need for resizing or rotation
        if (rotation == 0 && bitmap.width == width && bitmap.height == height) {
            return bitmap
        }

        // Calculate scale ratio
        val scaleRatio = width.coerceAtLeast(height).toFloat() / bitmap.width.coerceAtLeast(bitmap.height)
        val matrix = Matrix()
        matrix.postScale(scaleRatio, scaleRatio)
        matrix.postRotate(rotation.toFloat())

        bitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        return bitmap
    }
}
