/*
 * Downloads each listed vehicle's server images and marker images into local files and stores the
 * resulting rows, as a WorkManager coroutine worker. enqueueSync packs a user id, vehicle ids and
 * a notification flag into input data and enqueues one unique request that needs a network
 * connection. doWork reads that data back and runs on the IO dispatcher, handling vehicles one
 * after another. For each vehicle it loads the vehicle and its preset, fetches the remote image
 * list, downloads what is missing, inserts the collected entities in two batches and may call
 * notifyVehicleProcessed. An exception aborts the run and asks WorkManager to retry, up to a fixed
 * limit.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.MarkerEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.MarkersRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.ui.notification.NotificationUI
import com.obmenix.catchapp.util.FileExtensions
import com.obmenix.catchapp.util.StringUtils
import java.io.File
import java.util.UUID
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SyncImagesWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context.applicationContext, workerParameters) {

    /**
     * The repositories come from the service locator when WorkManager constructs the worker, so
     * the locator must be usable before any sync request runs.
     */
    private val vehiclesRepository: VehiclesRepository =
        ServiceLocator.getInstance().vehiclesRepository

    private val imageFilesRepository: ImageFilesRepository =
        ServiceLocator.getInstance().imageFilesRepository

    private val markersRepository: MarkersRepository =
        ServiceLocator.getInstance().markersRepository

    override suspend fun doWork(): Result {
        return coroutineScope {
            // This handler only logs what reaches it. Exceptions thrown directly inside the block
            // below are caught by its try instead.
            val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Logger.logInfo(TAG, exception.message)
                }
            }
            withContext(Dispatchers.IO + errorHandler) {
                try {
                    // Missing user id or vehicle ids end the run as a success, so WorkManager does
                    // not retry input that can never work.
                    val userId = inputData.getString("userID")
                        ?: return@withContext Result.success()
                    val vehicleIds = inputData.getStringArray("vehicleIds")
                        ?: return@withContext Result.success()
                    val showNotification = inputData.getBoolean("showNotification", false)
                    for (vehicleId in vehicleIds) {
                        // Falls back to the user-scoped lookup. A missing vehicle or preset
                        // skips this id, and the ids after it in the array are still visited.
                        val vehicle = vehiclesRepository.getVehicle(vehicleId)
                            ?: vehiclesRepository.getVehicle(userId, vehicleId)
                            ?: continue
                        val preset = vehiclesRepository.getVehiclePreset(userId, vehicleId)
                            ?: continue
                        // These counts are read before syncing and passed unchanged to the
                        // notification, which writes them back onto the vehicle.
                        val processedCount = vehicle.completedProcessing
                        val failedCount = vehicle.failedProcessing
                        val result = vehiclesRepository.getVehicleImages(vehicleId)
                        val imageFiles = ArrayList<ImageFileEntity>()
                        val allMarkers = ArrayList<MarkerEntity>()
                        // Vehicles whose image list could not be fetched are skipped
                        if (result.status != 1) continue
                        val imageModels = result.data
                        // These are the rows already stored locally for this preset. They are used
                        // below to skip images that were already downloaded.
                        val presetImages = imageFilesRepository.getVehicleImages(vehicleId, preset.presetId)
                        // Images of type "vin" are never stored. A main image starts as PROCESSED
                        // only when it has a main file and its target type is not STATIC;
                        // otherwise it starts as UPLOADED.
                        imageModels!!.filter { it.type != "vin" }.forEach { image ->
                            val imageFileEntity = ImageFileEntity(image, preset.presetId)
                            imageFileEntity.status =
                                if (image.mainFile != null && imageFileEntity.targetType != TargetType.STATIC) {
                                    ImageStatus.PROCESSED
                                } else {
                                    ImageStatus.UPLOADED
                                }
                            // Stored markers for the same vehicle and position are matched to
                            // server markers by server id. A match keeps its local id and local
                            // image path, and a marker with no match gets a new random UUID.
                            val markersInDb = markersRepository.getMarkersFromDb(
                                image.vehicleId,
                                image.position
                            )
                            image.mainFile?.markers?.map { model ->
                                val storedMarker = markersInDb.find { it.serverId == model.id }
                                model.localId = storedMarker?.localId ?: UUID.randomUUID().toString()
                                model.userId = image.userId
                                model.vehicleId = image.vehicleId
                                model.imageId = image.id
                                model.position = image.position
                                model.imageStatus = ImageStatus.DEFAULT
                                // A stored local path is reused as the download target; otherwise
                                // a file location is derived from the marker entity.
                                val imageFile = if (storedMarker?.localImagePath != null) {
                                    File(storedMarker.localImagePath!!)
                                } else {
                                    FileExtensions.getMarkerImageFile(model.toMarkerEntity())
                                }
                                val isDownloaded =
                                    FileExtensions.downloadMedia(model.image?.path, imageFile)
                                // A failed download leaves localPath null, so the status below
                                // becomes UPLOADED.
                                model.localPath =
                                    if (isDownloaded) imageFile?.absolutePath else null
                                // Status follows the download result, so a marker is DOWNLOADED
                                // only when it has a local path.
                                model.imageStatus = if (model.localPath != null) {
                                    ImageStatus.DOWNLOADED
                                } else {
                                    ImageStatus.UPLOADED
                                }
                                // Each server marker maps to one entity. If the image has no main
                                // file or no markers, the map is skipped and nothing is added.
                                model.toMarkerEntity()
                            }?.let { allMarkers.addAll(it) }

                            // The download is skipped only when a local row has the same image id,
                            // its url equals the main file path, and its status is DOWNLOADED. In
                            // that case no entity for this image is collected either.
                            val existingImageFile = presetImages.find {
                                it.imageId == image.id && it.url == image.mainFile?.path && it.status == ImageStatus.DOWNLOADED
                            }
                            if (existingImageFile == null) {
                                val imageFile = FileExtensions.getTargetImageFile(imageFileEntity)
                                val isDownloaded =
                                    FileExtensions.downloadMedia(imageFileEntity.url, imageFile)
                                if (isDownloaded) {
                                    imageFileEntity.localPath = imageFile?.absolutePath
                                    // After a successful download, PROCESSED becomes DOWNLOADED
                                    // and UPLOADED stays UPLOADED. On failure the starting status
                                    // and a null local path are kept, and the entity is still
                                    // collected.
                                    imageFileEntity.status =
                                        if (imageFileEntity.status == ImageStatus.PROCESSED) {
                                            ImageStatus.DOWNLOADED
                                        } else {
                                            ImageStatus.UPLOADED
                                        }
                                }
                                imageFiles.add(imageFileEntity)
                            }
                        }
                        // Rows are inserted once per vehicle, after all its images are handled. If
                        // an exception is thrown partway through, this vehicle's collected rows
                        // are lost, while rows for earlier vehicles are already stored; a retry
                        // starts again from the first id.
                        if (imageFiles.isNotEmpty()) {
                            imageFilesRepository.insertImageFiles(imageFiles)
                        }
                        if (allMarkers.isNotEmpty()) {
                            markersRepository.insertMarkers(allMarkers)
                        }
                        if (showNotification) {
                            notifyVehicleProcessed(
                                applicationContext,
                                userId,
                                vehicleId,
                                processedCount,
                                failedCount
                            )
                        }
                    }
                    Result.success()
                } catch (e: Exception) {
                    // runAttemptCount starts at 0, so runs 0, 1 and 2 request a retry and the
                    // fourth run (count 3) reports failure.
                    if (runAttemptCount < 3) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
            }
        }
    }

    /**
     * Re-reads the vehicle and resets its processing counter. It then stores the counts passed in
     * and sets the status to "completed" when failedCount is 0, else "failed". Positions whose
     * images have status PROCESSING_FAILED are joined into the failure text. For example,
     * failedCount 2 gives the processing_failed title and a body of the VIN, a new line, the
     * unprocessed_images label and the joined positions.
     */
    private suspend fun notifyVehicleProcessed(
        context: Context,
        userId: String,
        vehicleId: String,
        processedCount: Int,
        failedCount: Int
    ) {
        // If the vehicle is missing, the update is skipped, but the notification is still shown.
        val vehicle = vehiclesRepository.getVehicle(vehicleId)
        vehicle?.let {
            it.currentProcessingCount = 0
            it.completedProcessing = processedCount
            it.failedProcessing = failedCount
            it.status =
                if (failedCount == 0) "completed" else "failed"
            vehiclesRepository.updateVehicleEntity(it)
        }
        val unprocessedPositions: List<Int> = imageFilesRepository.getUnprocessedPositions(
            userId, vehicleId, listOf(ImageStatus.PROCESSING_FAILED)
        )
        val names = StringUtils.joinValues(unprocessedPositions)
        NotificationUI.showCameraNotification(
            applicationContext, userId,
            context.getString(if (failedCount == 0) R.string.processing_completed else R.string.processing_failed),
            if (failedCount == 0) "VIN: ${vehicle?.vin}" else "VIN: ${vehicle?.vin}" + "\n" + context.getString(
                R.string.unprocessed_images
            ) + ": " + names, vehicleId
        )
    }

    companion object {
        private val TAG = SyncImagesWorker::class.java.simpleName
        /**
         * Only the first launch passes the user id, vehicle ids and notification flag that doWork
         * reads. Those key names must match the ones used there.
         */
        fun enqueueSync(
            context: Context,
            userId: String,
            vehicleIds: List<String>,
            showNotification: Boolean
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = Data.Builder()
                .putString("userID", userId)
                .putStringArray("vehicleIds", vehicleIds.toTypedArray())
                .putBoolean("showNotification", showNotification)
                .build()
            val requestBuilder =
                OneTimeWorkRequest.Builder(SyncImagesWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
            // On Android 12 and later the request is expedited. When the expedited quota is used
            // up, it runs as ordinary work instead of being dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }
            // All syncs share the unique name "downloadMarkers". APPEND_OR_REPLACE queues a new
            // request after an unfinished one, and starts a new chain if the previous one failed
            // or was cancelled.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "downloadMarkers",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    requestBuilder.build()
                )
        }
    }
}
