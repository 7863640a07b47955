/*
 * Converts a camera frame in YUV_420_888 format into an NV21 YuvImage and, through an extension
 * function, into a Bitmap. toYuvImage copies luma row by row using its strides and then appends
 * the chroma samples interleaved; toBitmap encodes the result to JPEG in memory and decodes it
 * back.
 */
package com.obmenix.catchapp.vin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image

import java.io.ByteArrayOutputStream

object YuvImage {
    fun android.graphics.YuvImage.toBitmap(): Bitmap {
        val outputStream = ByteArrayOutputStream()
        // The crop rectangle covers the whole frame at quality 100, so the decoded Bitmap has the
        // same size.
        this.compressToJpeg(Rect(0, 0, this.width, this.height), 100, outputStream)
        return BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size())
    }
    fun toYuvImage(image: Image): android.graphics.YuvImage {
        // Any other format throws before a buffer is read.
        if (image.format != ImageFormat.YUV_420_888) {
            throw IllegalArgumentException("Invalid image format")
        }

        val width = image.width
        val height = image.height

        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]

        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        // One luma byte per pixel plus a V and a U byte per 2x2 block; for 640x480 that is 307200
        // + 153600 = 460800 bytes.
        val yuvBytes = ByteArray((width * height * 1.5f).toInt())

        val yRowStride = yPlane.rowStride
        val yPixelStride = yPlane.pixelStride

        var position = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                // The row stride can exceed the width because of padding, so each byte is read at
                // its absolute index instead of being copied in bulk.
                val yIndex = row * yRowStride + col * yPixelStride
                yuvBytes[position++] = yBuffer.get(yIndex)
            }
        }

        // the U plane's strides are used for both chroma planes
        val uRowStride = uPlane.rowStride
        val uPixelStride = uPlane.pixelStride

        val uvWidth = width / 2
        val uvHeight = height / 2

        // interleave as V, U (NV21)
        for (row in 0 until uvHeight) {
            for (col in 0 until uvWidth) {
                val uvIndex = row * uRowStride + col * uPixelStride

                yuvBytes[position++] = vBuffer.get(uvIndex)
                yuvBytes[position++] = uBuffer.get(uvIndex)
            }
        }

        return android.graphics.YuvImage(yuvBytes, ImageFormat.NV21, width, height, null)
    }
}
