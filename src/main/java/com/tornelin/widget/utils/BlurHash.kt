/*
 * Turns blur-hash strings into drawables, memoized by string in a shared LruCache. execute checks
 * the cache, decodes on Dispatchers.Default on a miss and stores the result, then calls the
 * callback once back in the caller's context.
 */
package com.tornelin.widget.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlurHash(
    private val context: Context,
    private val strength: Float,
    private val cache: LruCache<String, BitmapDrawable>
) {
    private fun putCached(blurString: String, drawable: BitmapDrawable) {
        cache.put(blurString, drawable)
    }

    private fun getCached(blurString: String): BitmapDrawable? {
        return cache[blurString]
    }

    suspend fun execute(
        blurString: String,
        width: Int,
        height: Int,
        callback: (drawable: BitmapDrawable) -> Unit
    ) {
        var drawable: BitmapDrawable? = getCached(blurString)
        // The dispatcher switch happens even on a cache hit. The key is the string alone, so a
        // later call with another width or height gets the bitmap cached at the first size.
        withContext(Dispatchers.Default) {
            if (drawable == null) {
                val bitmap = BlurHashDecoder.decode(blurString, width, height, strength, false)
                drawable = BitmapDrawable(context.resources, bitmap)
                putCached(blurString, drawable!!)
            }
        }
        // Runs on the caller's dispatcher, after withContext has returned.
        callback(drawable!!)
    }
}
