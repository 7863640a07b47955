/*
 * Downloads the current user's images whose status is PROCESSED or IMPORTED into local files in
 * the background, then records each file's path and a new status. enqueueDownload in the companion
 * builds a one-time request that needs a network connection and adds it to a single named chain.
 * WorkManager later creates the worker and calls doWork. The constructor takes the repositories
 * and the pictures directory from ServiceLocator. doWork runs on the IO dispatcher and counts
 * failed downloads to choose success, retry or failure.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.work.BackoffPolicy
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
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.util.FileExtensions

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DownloadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    private val logTag = DownloadWorker::class.java.name
    private val dispatcher = Dispatchers.IO
    private val picturesDir: File
    private val vehiclesRepository: VehiclesRepository
    private val userRepository: UserRepository
    private val cameraPresetRepository: CameraPresetRepository
    private val imageFilesRepository: ImageFilesRepository
    private var currentUser: UserEntity? = null

    init {
        // init runs before any getInstance call, so the lookups below find the locator already set
        // up with this context.
        ServiceLocator.init(context)
        picturesDir = ServiceLocator.getInstance().picturesDir
        vehiclesRepository = ServiceLocator.getInstance().vehiclesRepository
        userRepository = ServiceLocator.getInstance().userRepository
        cameraPresetRepository = ServiceLocator.getInstance().cameraPresetRepository
        imageFilesRepository = ServiceLocator.getInstance().imageFilesRepository
    }

    override suspend fun doWork(): Result = coroutineScope {
        withContext(dispatcher) {
            Log.d(logTag, "doWork()")
            // Counts only downloads whose call returned false, and this number alone picks the
            // Result at the end.
            var failedDownloads = 0
            try {
                currentUser = userRepository.getUserBlocking()
                // If there is no user, this throws and the catch below logs it; the count is still
                // zero then, so the work reports success.
                val userId = currentUser!!.id

                val images = imageFilesRepository.getImagesWithStatus(
                    userId,
                    listOf(ImageStatus.PROCESSED, ImageStatus.IMPORTED))

                if (images.isNotEmpty()) {
                    var vehicle: VehicleEntity? = null
                    images.forEach { image ->
                        if (vehicle === null || image.vehicleId != vehicle!!.id) {
                            vehicle = vehiclesRepository.getVehicle(image.vehicleId)
                        }

                        val targetFile = FileExtensions.getTargetImageFile(image)
                        if (FileExtensions.downloadMedia(image.url, targetFile)) {
                            // PROCESSED images become DOWNLOADED and also refresh their vehicle's
                            // status, while IMPORTED images become UPLOADED with no vehicle
                            // update.
                            if (image.status == ImageStatus.PROCESSED) {
                                imageFilesRepository.updateLocalPath(
                                    image.userId,
                                    image.vehicleId,
                                    image.imageId,
                                    ImageStatus.DOWNLOADED,
                                    targetFile!!.absolutePath)

                                vehiclesRepository.updateVehicleStatus(image.vehicleId)
                            } else if (image.status == ImageStatus.IMPORTED) {
                                imageFilesRepository.updateLocalPath(
                                    image.userId,
                                    image.vehicleId,
                                    image.imageId,
                                    ImageStatus.UPLOADED,
                                    targetFile!!.absolutePath)
                            }
                        } else {
                            ++failedDownloads
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any exception ends the loop early, and only the failures counted before it
                // affect the result.
                Logger.logInfo(logTag, "doWork() - error: " + ex.message)
            }

            // With failures, runAttemptCount values 0, 1 and 2 ask for a retry and 3 gives
            // failure, so the work runs at most four times.
            return@withContext if (failedDownloads == 0) {
                Result.success()
            } else {
                if (runAttemptCount < 3) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        }
    }

    companion object {
        /**
         * A null context throws at the getInstance call below, after the request has been built.
         */
        fun enqueueDownload(context: Context?) {
            val downloadConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val downloadRequestBuilder = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            // Below Android 12 the request stays ordinary work; from 12 up it is expedited and
            // falls back to ordinary work when out of quota.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                downloadRequestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }
            val downloadWork = downloadRequestBuilder.setConstraints(downloadConstraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                .build()

            WorkManager.getInstance(context!!)
                .beginUniqueWork("downloadImage", ExistingWorkPolicy.APPEND_OR_REPLACE, downloadWork)
                .enqueue()
        }
    }
}
