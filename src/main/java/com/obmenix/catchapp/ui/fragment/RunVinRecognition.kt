/*
 * Runs text recognition on a bitmap and hands each final result text, together with its image
 * path, to onVinRescanned. Intermediate bitmap and text callbacks are ignored. Being a suspend
 * function, it can only be called from a coroutine.
 */
package com.obmenix.catchapp.ui.fragment

import android.graphics.Bitmap
import com.obmenix.catchapp.vin.TextRecogniser
import com.obmenix.catchapp.vin.VinAnalyzer

internal suspend fun NewVehicleFragmentBase.runVinRecognition(bitmap: Bitmap) {
    TextRecogniser.instance.recognise(
        bitmap,
        object : VinAnalyzer.ImageCallback {
            override fun onBitmap(bitmap: Bitmap) {}

            override fun onText(text: String) {}

            override fun onResult(text: String, bitmapPath: String) {
                onVinRescanned(text, bitmapPath)
            }
        }
    )
}
