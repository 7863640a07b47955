package com.obmenix.catchapp.repository

import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.dao.ImageFileDao
import com.obmenix.catchapp.db.dao.PresetDao
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.model.ProgressStatus
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.ImageModel
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.util.FileExtensions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Vehicle3DRepository
/**
 *
 * @param database The database providing the image file and preset DAOs.
 * @param apiService The service used to retrieve vehicle images from the server.
 * @param picturesDir The pictures directory.
 */
(database: CatchPhotoDatabase,
 private val apiService: ApiService,
 private val picturesDir: File
) {

    private val imageFileDao: ImageFileDao = database.imageFileDao()
    private val presetDao: PresetDao = database.presetDao()


    /**
     * Downloads image file
     *
     * @param imageFile the image that will be downloaded
     * @param targetFile the target file the image file will be saved in
     *
     * @return the downloaded image file
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun downloadImage(imageFile: ImageFileEntity, targetFile: File?): ImageFileEntity? {
        try {
            val imageUrl = imageFile.url
            // A blank URL or a null target file gives null without any network call, so the caller
            // skips the image but still advances progress.
            if (imageUrl == null || imageUrl.isEmpty() || targetFile == null) {
                return null
            }

            val response = ServiceLocator.instance.apiService.downloadImage(imageUrl)
            if (response.isSuccessful) {
                // The passed-in entity is updated and returned itself, so the caller gets the same
                // object back.
                imageFile.localPath = FileExtensions.writeResponseBodyToFile(response.body(), targetFile)
                return imageFile
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }


    /**
     * Downloads the image files of the given server images and saves them to the database.
     *
     * @param vehicleId The vehicle ID to which the image files are related to.
     * @param serverImages  The image files from the server. Only those with main file not null will be downloaded
     * @param progressCallback The download progress callback used to deliver the progress state
     *
     * @return A list of the downloaded files
     */
    suspend fun downloadImageFiles(vehicleId: String?,
                                   serverImages: List<ImageModel>?,
                                   progressCallback: ResultCallback<*>?): List<ImageFileEntity> {

        val downloadedImageFiles = ArrayList<ImageFileEntity>()
        if (serverImages.isNullOrEmpty())
            return downloadedImageFiles

        // The total counts only images with a main file, which matches how many times progress is
        // reported below.
        val totalProgress = serverImages.filter { it.mainFile != null }.size
        // Throws if vehicleId is null. This is only reached for a non-empty list.
        val preset = presetDao.getPresetForVehicle(vehicleId!!)
        val currentProgress = AtomicInteger()

        for (image in serverImages) {
            if (image.mainFile == null)
                continue

            // Throws if the vehicle has no preset, but only once an image with a main file is
            // found.
            val imageFile = ImageFileEntity(image, preset!!.presetId)

            // gif and collage images use their type as target id
            if ("gif".equals(image.type, ignoreCase = true) || "collage".equals(image.type, ignoreCase = true))
                imageFile.targetId = image.type

            val targetFile = FileExtensions.getTargetImageFile(imageFile)
            val downloadedImageFile = downloadImage(imageFile, targetFile)

            if (downloadedImageFile != null) {
                imageFile.localPath = downloadedImageFile.localPath
                downloadedImageFiles.add(downloadedImageFile)
            }
            // Runs once per counted image, whether its download succeeded or not. So current ends
            // equal to total, e.g. 3 of 3 even if one failed.
            withContext(Dispatchers.IO){
                progressCallback?.onResult(Result.success(ProgressStatus(totalProgress, currentProgress.incrementAndGet())))
            }
        }
        // Only successful downloads are stored. If none succeed, nothing is written.
        if (!downloadedImageFiles.isEmpty()) {
            imageFileDao.insert(downloadedImageFiles)
        }

        return downloadedImageFiles
    }

    /**
     * Get vehicle images saved in the backend
     *
     * @param vehicleId The ID of the vehicle where the images are to be downloaded for
     * @return The list of images with a main file on successful retrieval, null otherwise.
     */
    suspend fun getImagesFromServer(userId: String?, vehicleId: String?): List<ImageModel>? {
        // Throws before any request if either ID is null.
        val response = apiService.getVehicleImages(userId!!, vehicleId!!)
        if (response.isSuccessful) {
            val images: List<ImageModel>? = response.body()
            // An empty or null body returns null, the same as a failed response.
            if (images != null && !images.isEmpty()) {
                return images.filter { it.mainFile != null }
            }
        }
        return null
    }


}
