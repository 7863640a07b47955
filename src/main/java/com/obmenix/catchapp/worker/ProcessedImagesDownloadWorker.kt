/*
 * Downloads finished, processed vehicle images from the server into local files once their
 * vehicles are done on the server side. `enqueue` schedules one unique, network-bound run.
 * `doWork` then calls `downloadProcessedImages` on the IO dispatcher, which goes through each
 * vehicle that still has pending images and asks the server for its result. For each finished
 * vehicle it fetches the file list with `getVehicleMainOrOriginalFiles` and passes every pending
 * image to `downloadOrResetImageStatus`, which uses `downloadImage`. `currentUser` is loaded at
 * the start of each run and shared by every step that follows.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.VehicleStatusType
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.FileInfo
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.util.FileExtensions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class ProcessedImagesDownloadWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val tag: String = ProcessedImagesDownloadWorker::class.java.name

    /**
     * Set at the start of each run. Later reads use `!!`, so a null user throws, and the outer
     * catch in `downloadProcessedImages` ends the run.
     */
    private var currentUser: UserEntity? = null

    private val apiService: ApiService
    private val imageFilesRepository: ImageFilesRepository
    private val vehiclesRepository: VehiclesRepository
    private val cameraPresetRepository: CameraPresetRepository
    private val userRepository: UserRepository

    init {
        // `init` runs before any `getInstance` lookup. Each worker instance reads its dependencies
        // once.
        ServiceLocator.init(context)
        apiService = ServiceLocator.getInstance().apiService
        imageFilesRepository = ServiceLocator.getInstance().imageFilesRepository
        vehiclesRepository = ServiceLocator.getInstance().vehiclesRepository
        cameraPresetRepository = ServiceLocator.getInstance().cameraPresetRepository
        userRepository = ServiceLocator.getInstance().userRepository
    }

    companion object {
        /**
         * KEEP with a fixed unique name means a new request is dropped while one with that name is
         * still pending or running. Expedited mode is requested only on API 31 and above. When
         * quota runs out, the request falls back to ordinary work.
         */
        fun enqueue(context: Context) {
            val builder = OneTimeWorkRequest.Builder(ProcessedImagesDownloadWorker::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }
            val workRequest = builder
                .addTag(ProcessedImagesDownloadWorker::class.java.name)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork("downloadMissingImages", ExistingWorkPolicy.KEEP, workRequest)
        }
    }

    /**
     * Returns null for an empty path, a failed response, no target file, or an IOException, which
     * is logged. On success it changes the passed entity in place and returns that same instance.
     */
    private suspend fun downloadImage(serverFile: FileInfo, imageFile: ImageFileEntity): ImageFileEntity? {
        return try {
            val downloadPath = serverFile.path
            if (downloadPath.isNullOrEmpty()) {
                return null
            }
            val response = ServiceLocator.getInstance().apiService.downloadImage(downloadPath)
            if (response.isSuccessful) {
                val targetImageFile = FileExtensions.getTargetImageFile(imageFile) ?: return null
                imageFile.localPath =
                    FileExtensions.writeResponseBodyToFile(response.body(), targetImageFile)
                imageFile.status = ImageStatus.DOWNLOADED
                imageFile.timestamp = System.currentTimeMillis()
                imageFile
            } else {
                null
            }
        } catch (e: IOException) {
            Logger.logInfo(tag, "downloadImage() - error: ${e.message}")
            null
        }
    }

    private suspend fun downloadOrResetImageStatus(localFile: ImageFileEntity, serverFiles: List<FileInfo>) {
        val oldLocalPath = localFile.localPath
        // Only a server entry with the same `imageId` and type "main" matches. An entry of any
        // other type leaves the image unmatched, so it gets reset.
        val serverFile = serverFiles.firstOrNull { localFile.imageId == it.imageId && "main" == it.type }
        if (serverFile != null) {
            // A failed download returns before anything is saved, so the stored row and the old
            // file stay as they were.
            val downloadedFile = downloadImage(serverFile, localFile) ?: return
            imageFilesRepository.insertImageFile(downloadedFile)
            // The old file is deleted only after the row with the new path has been saved.
            oldLocalPath?.let {
                val oldLocalFile = File(it)
                if (oldLocalFile.exists()) {
                    oldLocalFile.delete()
                }
            }
        } else {
            // No server file for this image, so it goes back to DEFAULT and is saved.
            localFile.status = ImageStatus.DEFAULT
            localFile.timestamp = System.currentTimeMillis()
            imageFilesRepository.insertImageFile(localFile)
        }
    }

    private suspend fun downloadProcessedImages() {
        try {
            // Images in any of these four states count as unprocessed, both when choosing vehicles
            // and when choosing their images.
            val statuses = listOf(
                ImageStatus.UPLOADING, ImageStatus.UPLOADED,
                ImageStatus.PROCESSING, ImageStatus.PROCESSED
            )
            currentUser = userRepository.getUserBlocking()

            val allUnprocessedVehicleIds = imageFilesRepository.getAllUnprocessed(statuses)
            for(vehicleId in allUnprocessedVehicleIds) {
                val result = vehiclesRepository.getVehicleResultFromServer(currentUser!!.id, vehicleId)
                // Status 1 marks a successful lookup
                if (result.status == 1) {
                    val vehicle = result.data
                    if (vehicle != null) {
                        // Vehicles still in a NOT_FINISHED status are skipped and looked at again
                        // on a later run.
                        if (!VehicleStatusType.NOT_FINISHED.contains(vehicle.status)) {
                            // A missing preset makes `!!` throw. The outer catch then stops the
                            // loop for every remaining vehicle.
                            val preset = cameraPresetRepository.getVehiclePreset(currentUser!!.id, vehicle.id, vehicle.profileId)!!
                            val unprocessedImages = imageFilesRepository.getUnprocessedImagesForVehicle(currentUser!!.id, vehicleId, preset.id, statuses)
                            // A failed image request skips this vehicle until a later run.
                            val serverFiles = try {
                                getVehicleMainOrOriginalFiles(currentUser!!.id, vehicleId)
                            } catch (e: IOException) {
                                continue
                            }
                            // An empty list also results from a null image body,
                            // which is treated the same as a vehicle with no files. The loop below
                            // then resets every image to DEFAULT, since nothing can match.
                            if (serverFiles.isEmpty()) {
                                // Both the vehicle and its images are reset locally before the
                                // per-image loop runs.
                                vehiclesRepository.resetStatus(currentUser!!.id, vehicleId)
                                imageFilesRepository.resetVehicleStatus(currentUser!!.id, vehicleId)
                            }
                            for(localFile in unprocessedImages) {
                                downloadOrResetImageStatus(localFile, serverFiles)
                            }
                        }
                    } else {
                        // A successful lookup with no vehicle data deletes the vehicle locally.
                        vehiclesRepository.deleteVehicle(currentUser!!.id, vehicleId)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logInfo(tag, "doWork() - error: ${e.message}")
        }
    }

    /**
     * Each image adds its main file, or else its original file. Images with neither add nothing,
     * and a null body gives an empty list. A non-success response becomes an IOException, which is
     * printed and rethrown so the caller skips this vehicle.
     */
    private suspend fun getVehicleMainOrOriginalFiles(userId: String, vehicleId: String): List<FileInfo> {
        val serverFiles = mutableListOf<FileInfo>()
        try {
            val response = apiService.getVehicleImages(userId, vehicleId)
            if (response.isSuccessful) {
                val images = response.body()
                images?.forEach { image ->
                    if (image.mainFile != null) {
                        serverFiles.add(image.mainFile!!)
                    } else if (image.originalFile != null) {
                        serverFiles.add(image.originalFile!!)
                    }
                }
            } else {
                throw IOException("getVehicleImages() - code: ${response.code()}")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
        return serverFiles
    }

    /**
     * Always returns success, so WorkManager never retries this request. Another download happens
     * only when `enqueue` is called again.
     */
    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            Log.d(tag, "doWork()")
            try {
                downloadProcessedImages()
            } catch (e: Exception) {
                // Errors that reach this point are only recorded in Crashlytics. The result stays
                // success.
                FirebaseCrashlytics.getInstance().log(e.message!!)
            }
            Result.success()
        }
    }
}
