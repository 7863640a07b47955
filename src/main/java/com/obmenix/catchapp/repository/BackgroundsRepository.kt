/*
 * Turns background file records into local image paths, using a "backgrounds" folder inside the
 * app's external files directory as a cache. An image is downloaded through the API only when no
 * local copy exists yet, and stored preview backgrounds are read through the DAO.
 */
package com.obmenix.catchapp.repository

import com.obmenix.catchapp.db.dao.BackgroundsDao
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.BackgroundFile
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.util.FileExtensions
import java.io.File

internal class BackgroundsRepository(
    internal val apiService: ApiService,
    internal val backgroundsDao: BackgroundsDao) {

    private val backgroundsDir = File(ServiceLocator.instance.getExternalFilesDirectory(), "backgrounds")

    // Returns the local path of the background image, downloading it first if it is not cached yet.
    internal suspend fun downloadImage(file: BackgroundFile): String? {
        // A file with no path returns null without touching the disk or the network.
        return file.fileInfo.path?.let { path ->
            val ext = path.substring(path.indexOf("."))
            val file = File(backgroundsDir, "${file.backgroundId}$ext")
            if (file.exists()) {
                file.absolutePath
            } else {
                val response = apiService.downloadImage(path)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Whatever the write helper returns becomes the result of downloadImage.
                    FileExtensions.writeResponseBodyToFile(body, file)
                } else {
                    // A failed response or an empty body gives null.
                    null
                }
            }
        }
    }

    suspend fun previewBackgrounds() = backgroundsDao.previewBackgrounds()
}
