package com.tornelin.widget.utils

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Turns a BlurHash string (base-83: size flag, maximum AC value, DC colour, AC components) into a
 * width x height bitmap. punch scales the contrast; with useCache the cosine tables are kept per
 * size.
 */
object BlurHashDecoder {

    private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"

    private val cosines = HashMap<String, DoubleArray>()

    /**
     * Null for a string that is not a valid BlurHash.
     */
    fun decode(blurHash: String?, width: Int, height: Int, punch: Float = 1f, useCache: Boolean = true): Bitmap? {
        if (blurHash == null || blurHash.length < 6 || width <= 0 || height <= 0) return null
        val sizeFlag = decode83(blurHash, 0, 1) ?: return null
        val numX = sizeFlag % 9 + 1
        val numY = sizeFlag / 9 + 1
        if (blurHash.length != 4 + 2 * numX * numY) return null
        val maxAc = ((decode83(blurHash, 1, 2) ?: return null) + 1) / 166.0
        val colors = Array(numX * numY) { i ->
            if (i == 0) {
                val dc = decode83(blurHash, 2, 6) ?: return null
                doubleArrayOf(toLinear(dc shr 16), toLinear((dc shr 8) and 255), toLinear(dc and 255))
            } else {
                val ac = decode83(blurHash, 4 + i * 2, 6 + i * 2) ?: return null
                doubleArrayOf(
                    signedPow2((ac / (19 * 19) - 9) / 9.0) * maxAc * punch,
                    signedPow2((ac / 19 % 19 - 9) / 9.0) * maxAc * punch,
                    signedPow2((ac % 19 - 9) / 9.0) * maxAc * punch
                )
            }
        }
        val cosX = cosTable(width, numX, useCache)
        val cosY = cosTable(height, numY, useCache)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0.0
                var g = 0.0
                var b = 0.0
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        val basis = cosX[x * numX + i] * cosY[y * numY + j]
                        val color = colors[j * numX + i]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                pixels[y * width + x] = Color.rgb(toSrgb(r), toSrgb(g), toSrgb(b))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun decode83(text: String, from: Int, to: Int): Int? {
        var value = 0
        for (index in from until to) {
            val digit = CHARS.indexOf(text[index])
            if (digit < 0) return null
            value = value * 83 + digit
        }
        return value
    }

    private fun cosTable(size: Int, components: Int, useCache: Boolean): DoubleArray {
        val build = { DoubleArray(size * components) { cos(PI * (it / components) * (it % components) / size) } }
        return if (useCache) synchronized(cosines) { cosines.getOrPut("$size:$components", build) } else build()
    }

    private fun signedPow2(value: Double) = (value * value).withSign(value)

    private fun toLinear(value: Int): Double {
        val v = value / 255.0
        return if (v <= 0.04045) v / 12.92 else ((v + 0.055) / 1.055).pow(2.4)
    }

    private fun toSrgb(value: Double): Int {
        val v = value.coerceIn(0.0, 1.0)
        val srgb = if (v <= 0.0031308) v * 12.92 else 1.055 * v.pow(1 / 2.4) - 0.055
        return (srgb * 255 + 0.5).toInt().coerceIn(0, 255)
    }
}
