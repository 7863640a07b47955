package com.synevik.library.utils.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * An address for the file that another app (the camera) may write to, through the app's file
 * provider ("<package>.provider"); null when the provider doesn't serve that file.
 */
fun Context.createImageUri(file: File): Uri? = try {
    FileProvider.getUriForFile(this, "$packageName.provider", file)
} catch (e: IllegalArgumentException) {
    null
}
