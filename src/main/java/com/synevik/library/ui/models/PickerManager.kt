package com.synevik.library.ui.models

import android.content.Context
import com.synevik.library.utils.koinInstance
import java.io.File
import java.io.IOException

/**
 * The media picker's settings, and the files that the camera writes photos for the chat to.
 */
internal object PickerManager {

    /**
     * The MIME types that the file picker offers; the default offers every type. The document
     * picker takes no missing list.
     */
    class Config(val fileMimeTypes: List<String>? = listOf("*/*"))

    val config = Config()

    /**
     * A new empty file for a photo, in the app's cache; null when none can be made.
     */
    fun getTempFile(): File? = try {
        val directory = File(koinInstance().get<Context>().cacheDir, "hc_photos").apply { mkdirs() }
        File.createTempFile("photo_", ".jpg", directory)
    } catch (e: IOException) {
        null
    }
}
