/*
 * Copies a vehicle's shared pictures and videos into the media collections and reports the result
 * with a toast. Files come from the same shareFolderBase/vehicleId subfolder under the pictures
 * and markers directories, and each file is routed by its extension's MIME type. Every exit path
 * dismisses progressDialog.
 */
package com.obmenix.catchapp.ui.dialog

import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.service.tracker.Trackers
import java.io.File

internal suspend fun ShareDialog.delegateWriteToMediaStoreQ(
    appFolder: String,
    shareFolderBase: String,
) {
    try {
        val picturesFolder =
            File(
                ServiceLocator.getInstance().getPicturesDir(),
                shareFolderBase + File.separator + vehicleId,
            )
        val videosFolder =
            File(
                ServiceLocator.getInstance().getMarkersDir(),
                shareFolderBase + File.separator + vehicleId,
            )
        val sourceFiles = mutableListOf<File>()
        // listFiles returns null for a missing or unreadable folder, so that folder simply adds no
        // files.
        picturesFolder.listFiles()?.let {
            sourceFiles.addAll(it)
        }
        videosFolder.listFiles()?.let {
            sourceFiles.addAll(it)
        }
        // Returning here still runs the finally block, so the progress dialog is dismissed in this
        // case too.
        if (sourceFiles.isEmpty()) {
            val toastMessage = context.getString(R.string.gallery_no_save_files)
            showToast(toastMessage)
            return
        }
        for (imageFile in sourceFiles) {
            // Files whose extension maps to no known MIME type are skipped without logging.
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                imageFile.extension.dropWhile {
                    it == '.'
                },
            ) ?: continue
            Logger.logDebug(ShareDialog.TAG, "MimeType: $mime - File: ${imageFile.absolutePath}")
            // For example, with vehicleId 7, a.jpg maps to image/jpeg and goes to
            // Pictures/appFolder/vehicles/7 in the images collection.
            if (mime.startsWith("image")) {
                copyToMediaStore(
                    imageFile,
                    imageFile.name,
                    mime,
                    "${Environment.DIRECTORY_PICTURES}/$appFolder/vehicles/${vehicleId}",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                )
                continue
            }
            // Any type that is neither image nor video, such as text/plain, is ignored.
            if (mime.startsWith("video")) {
                copyToMediaStore(
                    imageFile,
                    imageFile.name,
                    mime,
                    "${Environment.DIRECTORY_MOVIES}/$appFolder/vehicles/${vehicleId}",
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                )
            }
        }
        // The success toast and tracker event are sent even when some files were skipped.
        val toastMessage = context.getString(R.string.gallery_files_saved)
        showToast(toastMessage)
        Trackers.actionTracker.send(
            Bundle().apply {
                putString("name", "save_to_gallery")
            },
        )
    } catch (e: Exception) {
        // A failure in any copy ends the loop with a failure toast; files already copied are not
        // undone here.
        Logger.logInfo(ShareDialog.TAG, "saveToGalleryQ() - error: ${e.message}")
        showToast(context.getString(R.string.gallery_files_not_saved))
    } finally {
        // Now "dismiss" the please wait dialog again
        progressDialog?.dismiss()
    }
}
