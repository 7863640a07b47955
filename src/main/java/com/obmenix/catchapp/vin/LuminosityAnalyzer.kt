/*
 * Averages the brightness of each camera frame's first plane and reports it to every registered
 * listener. For each frame, analyze copies the plane, averages its bytes as unsigned values,
 * notifies the listeners and closes the image; with no listeners it closes the frame unread.
 */
package com.obmenix.catchapp.vin

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer
import java.util.ArrayDeque

class LuminosityAnalyzer: ImageAnalysis.Analyzer {

    private var listeners : ArrayList<LumaListener> = ArrayList()

    private var lastTimestamp: Long = 0
    private var framesPerSecond: Double = -1.0
    private var timestamps: ArrayDeque<Long> = ArrayDeque()
    private var maxHistory = 0

    /**
     * Bytes count as unsigned 0–255; bytes 0x10 and 0xFF give (16+255)/2 = 135.5, and an empty
     * array gives 0.0.
     */
    private fun averageLuma(data: ByteArray): Double {
        var count = 0.0
        var total = 0.0
        data.forEach { v ->   total += (v.toInt() and 0xFF); count++ }
        return if (count != 0.0) total / count else 0.0
    }

    private fun copyBuffer(buffer: ByteBuffer): ByteArray {
        // Rewinding copies the whole buffer even if it was read before.
        buffer.rewind()
        return ByteArray(buffer.remaining()).also { buffer.get(it) }
    }

    override fun analyze(image: ImageProxy) {
        // The image must still be closed so later frames can be delivered.
        if(listeners.isEmpty()) {image.close(); return}

        val currentTime = System.currentTimeMillis()
        timestamps.push(currentTime)

        while(timestamps.size > maxHistory) timestamps.removeLast()

        val timestampFirst: Long = timestamps.peekFirst() ?: currentTime
        val timestampLast: Long = timestamps.peekLast() ?: currentTime

        //FPS
        val averageIntervalMs: Double = ((timestampFirst - timestampLast).toDouble() / timestamps.size.coerceAtLeast(1))
        // Non-positive intervals give -1.0, meaning no estimate.
        framesPerSecond = if (averageIntervalMs > 0.0) 1.0 / averageIntervalMs * 1000.0 else -1.0
        lastTimestamp = timestampFirst

        val buffer = image.planes[0].buffer
        var data = copyBuffer(buffer)
        var lumaBytes: ByteArray = data.map { (it.toInt() and 0xFF).toByte() }.toByteArray()

        val luma = averageLuma(lumaBytes)

        listeners.forEach { it.onLuma(luma) }

        image.close() //IMPORTANTE cerrar la imagen para no provocar leak de memoria
    }

    interface LumaListener {
        fun onLuma(luma: Double?)
    }
}
