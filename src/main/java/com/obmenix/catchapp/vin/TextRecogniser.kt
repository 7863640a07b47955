/*
 * Reads vehicle identification numbers from bitmaps using ML Kit text recognition, and accepts a
 * VIN only after it has been validated on several frames. The single shared instance keeps a
 * per-VIN count map across calls, so counts build up frame by frame until clearScanCounts empties
 * the map. recognise skips a frame if another is still in progress. It passes each candidate
 * string to the callback on the main thread. Once a VIN is accepted, it saves the bitmap to the
 * cache folder and passes the file path along with the VIN.
 */
package com.obmenix.catchapp.vin

import android.graphics.Bitmap
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.util.FileExtensions
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import org.apache.commons.lang3.StringUtils
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class TextRecogniser private constructor() {
    private val textRecognizer: TextRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.Builder().build())

    /**
     * Keyed by the value VinValidator returns; counts survive across recognise calls and are not
     * reset when a VIN is accepted.
     */
    private val scanCounts = HashMap<String, Int>()
    /**
     * Set atomically at entry of recognise and cleared in its finally block.
     */
    private val processing = AtomicBoolean(false)
    /**
     * When true, a whole block becomes one candidate instead of being split into 17-character
     * words.
     */
    private var ignoreWhitespaces = false

    fun clearScanCounts() {
        scanCounts.clear()
    }

    fun isProcessing(): Boolean {
        return processing.get()
    }

    suspend fun recognise(
        bitmap: Bitmap?,
        callback: VinAnalyzer.ImageCallback?
    ) {
        // A call made while another is running returns at once, so that frame is dropped rather
        // than queued.
        if (processing.getAndSet(true))
            return

        val startTime = System.currentTimeMillis()
        // The bitmap must be non-null here.
        val image = InputImage.fromBitmap(bitmap!!, 0)
        try {
            val result = textRecognizer.process(image).await()
            // The callback gets an empty string, and the block loop below then runs zero times.
            if (result.textBlocks.isEmpty()) {
                withContext(Dispatchers.Main) {
                    callback?.onText("")
                }
                processing.set(false)
            }
            for (block in result.textBlocks) {
                Logger.logDebug(TAG, "onSuccess() recognizedText: ${block.text}")
                val upperCase = block.text.uppercase(Locale.getDefault())
                // normalizeSpace trims and collapses whitespace runs, so "ABC  DEF" becomes "ABC
                // DEF" and split gives no empty words.
                val inputText = StringUtils.normalizeSpace(upperCase)
                if (inputText.isNullOrEmpty()) continue
                val texts = if (!ignoreWhitespaces) {
                    // Only words of exactly 17 characters, the VIN length, are kept.
                    inputText.split(" ").filter { it.length == 17 }
                } else {
                    // For example "ABC DEF" becomes "ABCDEF"; its length is not checked here and
                    // is left to VinValidator.
                    listOf(inputText.replace(" ", ""))
                }
                for (text in texts) {
                    withContext(Dispatchers.Main) {
                        callback?.onText(text)
                    }
                    val validVin = VinValidator.validate(text)
                    if (validVin != null) {
                        // For example, the same VIN validated on three frames reaches 3, equal to
                        // MAX_SCAN_COUNT.
                        scanCounts[validVin] = (scanCounts[validVin] ?: 0) + 1
                        Logger.logDebug(
                            TAG,
                            "CURRENT SCAN: ${scanCounts.map { "\"${it.key} : ${it.value}\"\t" }}"
                        )

                        // A VIN is accepted once it has been read at least MAX_SCAN_COUNT times
                        for ((vin, count) in scanCounts) {
                            // The whole map is scanned, so any VIN at the threshold can be
                            // returned, not only the one just counted; HashMap order decides
                            // which.
                            if (count < MAX_SCAN_COUNT) continue
                            Logger.logDebug(TAG, "VIN SCANNED $MAX_SCAN_COUNT TIMES: $vin")

                            try {
                                // On IOException the loop tries the next VIN at the threshold. A
                                // null path skips onResult, but the method still returns.
                                val imageFile = saveBitmapToCache(bitmap)
                                if (imageFile != null) {
                                    withContext(Dispatchers.Main) {
                                        callback?.onResult(vin, imageFile)
                                    }
                                }
                                Logger.logDebug(TAG, "onSuccess() - $vin")
                                processing.set(false)
                                return
                            } catch (e: IOException) {
                                Logger.logDebug(TAG, e.message)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it propagates; the finally block still clears the flag.
            if (e is CancellationException) throw e
            Logger.logInfo(TAG, "onFailure() - ${e.message}")
            processing.set(false)
        } finally {
            Logger.logDebug(
                TAG,
                "onComplete() - Processing time: ${System.currentTimeMillis() - startTime} ms"
            )
            processing.set(false)
        }
    }


    /**
     * Writes to the fixed name vin.jpg in the cache's images folder; returns null for a null
     * bitmap.
     */
    @Throws(IOException::class)
    fun saveBitmapToCache(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        val imagesFolder = File(ServiceLocator.getInstance().context.cacheDir, "images")
        return FileExtensions.saveBitmapToFile(bitmap, imagesFolder, "vin.jpg", 100)
    }

    fun setIgnoreWhitespaces(ignoreWhitespaces: Boolean) {
        this.ignoreWhitespaces = ignoreWhitespaces
    }

    companion object {
        /**
         * Number of validated reads a VIN needs before it is accepted.
         */
        private const val MAX_SCAN_COUNT = 3
        private const val TAG = "TextRecogniser"

        /**
         * The constructor is private, so this is the only instance.
         */
        @JvmStatic
        val instance = TextRecogniser()
    }
}
