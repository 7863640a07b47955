/*
 * Helpers for media files on disk. They build per-user, per-vehicle paths for target and marker
 * images, download media and copy a response body to a file. They also save bitmaps, grab a video
 * frame and delete directory trees. downloadMedia passes the HTTP body to writeResponseBodyToFile
 * and treats a non-null returned path as success. The path builders create missing parent
 * directories as a side effect.
 */
package com.obmenix.catchapp.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.MarkerEntity
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.db.relation.TargetItem
import com.obmenix.catchapp.ioc.ServiceLocator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileExtensions {

    private val TAG = FileExtensions::class.java.name

    @JvmStatic
    fun String?.getExtension(): String {
        this?.apply {
            if(this.isEmpty()) return ""
            else {
                val index = indexOf(
                    ".",
                    0,
                    false
                )
                return if(index > -1) substring(index) else ""
            }
        }

        return ""
    }

    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmapToFile(bitmap: Bitmap, dir: File, fileName: String, compressQuality: Int): String? {
        Logger.logDebug(TAG, "saveToFile()")
        return dir.run {
            if (exists() || mkdirs()) {
                // Names ending in .png, .gif or .jpg stay as they are; anything else gets ".jpg"
                // appended, so "shot" becomes "shot.jpg" and "shot.jpeg" becomes "shot.jpeg.jpg".
                val name: String = fileName.let {
                    when (it.getExtension()) {
                        ".png" -> it
                        ".gif" -> it
                        ".jpg" -> it
                        else -> it + ".jpg"
                    }
                }

                File(dir, name).run {
                    if (exists() || createNewFile()) {
                        Logger.logDebug(TAG, "saveToFile() - fileName: $absolutePath")

                        FileOutputStream(this).use { it.run {
                            bitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                compressQuality,
                                this)
                            flush()
                            close()
                            // use is inline, so this return leaves saveBitmapToFile directly; only
                            // a failed directory or file creation falls through to the null below.
                            return absolutePath
                        } }
                    }
                }
            }

            return null
        }

    }

    /**
     * Children are deleted depth-first before their directory, because File.delete only removes
     * empty directories; a null or missing file does nothing.
     */
    @Suppress("unused")
    fun deleteFileRecursively(file: File?) {
        file?.run {
            when {
                !exists() -> return
                isDirectory -> {
                    //listFiles includes all files and folders, but not the directory it self
                    listFiles()?.run {
                        if (isNotEmpty()) {
                            for (child in this) {
                                deleteFileRecursively(child)
                            }
                        }

                        delete()
                        return
                    }

                }
                else -> /*file*/ delete()
            }
        }
    }

    /**
     * Returns false without any request when url is null or empty or file is null; an IOException
     * from the request also gives false, while other exception types reach the caller.
     */
    suspend fun downloadMedia(url: String?, file: File?): Boolean {
        if(url.isNullOrEmpty() || file == null) return false

        return try {
            with(ServiceLocator.getInstance().getApiService()) {
                val response = downloadImage(url)
                if(response.isSuccessful) {
                    // A null body still yields an empty file and a path, so it counts as success
                    // here.
                    val path = writeResponseBodyToFile(response.body(), file)
                    Logger.logDebug(TAG, "SAVED IMAGE FILE PATH: $path")
                    path != null
                } else
                    false
            }
        } catch (e: IOException) {
            Logger.logInfo(TAG, "downloadImage() - error: ${e.message}")
            false
        }
    }

    /*
    * Path: [pictures dir]/[UserId]/[VehicleId]/[TargetPosition_TargetId.jpg || image file name]
    */
    fun getTargetImageFile(target: TargetItem): File? {
        // Target images go under pictures dir/userId/vehicleId. A TargetAndImageFile is named
        // StringUtils.padNumber(position, 2) plus "_" plus targetId plus ".jpg", and an
        // ImageFileEntity keeps its stored fileName. Any other TargetItem gives null.
        return when(target) {
            is TargetAndImageFile -> with(target) {
                val fileName = "${StringUtils.padNumber(position, 2)}_$targetId.jpg"
                val path = "${ServiceLocator.getInstance().getPicturesDir().absolutePath}/$userId/$vehicleId/$fileName"
                // mkdirs runs on every call, so just asking for the File creates the user and
                // vehicle directories; its false result when they already exist is ignored.
                File(path).apply { if(parentFile != null) parentFile?.mkdirs() }
            }

            is ImageFileEntity -> with(target) {
                val path = "${ServiceLocator.getInstance().getPicturesDir().absolutePath}/$userId/$vehicleId/${fileName}"
                File(path).apply { if(parentFile != null) parentFile?.mkdirs() }
            }

            else -> null
        }
    }

    /*
    * Path: [markers dir]/[UserId]/[VehicleId]/[TargetPosition_LocalMarkerId.jpg]
    */
    fun getMarkerImageFile(marker: MarkerEntity?): File? {
        // Same layout as target images but under the markers dir and keyed by localId; a null
        // marker gives null.
        if(marker == null) return null

        val fileName = "${StringUtils.padNumber(marker.targetPosition, 2)}_${marker.localId}.jpg"
        val path = "${ServiceLocator.getInstance().getMarkersDir().absolutePath}/${marker.userId}/${marker.vehicleId}/${fileName}"
        return File(path).apply { if(parentFile != null) parentFile?.mkdirs() }
    }

    fun getVideoFrame(context: Context, videoPath: String?): Bitmap? {
        // The retriever is released in finally on both paths; any failure while reading the source
        // is printed and becomes a null result.
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(context, Uri.parse(videoPath))
            return mmr.getFrameAtTime()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr.release()
        }

        return null
    }

    /**
     * Copies the body in 4096-byte chunks and returns the absolute path, or null after logging the
     * exception and reporting it to Crashlytics. A null body makes the first read null, so the
     * loop ends at once and leaves an empty file.
     */
    fun writeResponseBodyToFile(body: ResponseBody?, image: File): String? {
        try {
            Logger.logDebug(TAG, "PARENT FILE: ${image.parentFile?.absolutePath}")

            image.parentFile?.mkdirs()

            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            // The inner try handles I/O errors during the copy and closes both streams; the outer
            // catch covers everything else, including a failure while closing.
            try {
                val buffer = ByteArray(4096)

                inputStream = body?.byteStream();

                outputStream = FileOutputStream(image)
                while (true) {
                    val read: Int? = inputStream?.read(buffer)
                    // no body means nothing to read
                    if (read == null || read == -1) break

                    outputStream.write(buffer, 0, read)
                } // end of while
                outputStream.flush()

                return image.absolutePath
            } catch (ex: IOException) {
                Logger.logInfo(TAG, ex.message)
                FirebaseCrashlytics.getInstance().recordException(ex)
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (ex: Exception) {
            Logger.logInfo(TAG, ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        return null
    } // end of writeResponseBodyToFile
}
