/*
 * Pairs a result code with the optional returned intent, as built by ActivityLauncher's contract.
 */
package com.obmenix.catchapp.util

import android.content.Intent

data class CustomResult(
    val resultCode: Int,
    val intent: Intent?
)
