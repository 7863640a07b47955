/*
 * Downloads a collage image in the background with WorkManager, stores it as a row in the image
 * database and then shows a notification that opens the camera screen. enqueueDownload packs an
 * ImageFileEntity's identifiers, URL and position into input data and enqueues a one-time request
 * that needs a network connection. doWork reads those same keys back and builds a new collage
 * entity linked to the vehicle's default preset. It downloads into a temporary file, removes older
 * collage files, moves the new file into place and inserts the row. Any failure returns retry
 * while runAttemptCount is below 3, and failure after that.
 */
package com.obmenix.catchapp.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.ui.notification.SimpleNotification
import com.obmenix.catchapp.util.FileExtensions
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DownloadCollageWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val logTag = DownloadCollageWorker::class.java.name

    /**
     * This has to stay above the property initializers below, because Kotlin runs init blocks and
     * initializers in declaration order and those properties read from ServiceLocator.
     */
    init {
        ServiceLocator.init(context)
    }

    private val picturesDir = ServiceLocator.getInstance().getPicturesDir()
    private val imageFilesRepository = ServiceLocator.getInstance().getImageFilesRepository()
    private val cameraPresetRepository = ServiceLocator.getInstance().getCameraPresetRepository()
    /**
     * The value falls in 1..1000000000, so it fits in an Int. For example, a clock value ending in
     * ...000000123 gives 124. It names the temporary file, and the value plus one is used as the
     * notification id and the PendingIntent request code.
     */
    private val notificationId = (System.currentTimeMillis() % 1000000000).toInt() + 1

    companion object {
        fun enqueueDownload(context: Context?, imageFile: ImageFileEntity) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = Data.Builder()
                .putString("userId", imageFile.userId)
                .putString("vehicleId", imageFile.vehicleId)
                .putString("imageId", imageFile.imageId)
                .putString("path", imageFile.url)
                .putInt("position", imageFile.position)
                .build()
            // The input keys must match the ones doWork reads. Linear backoff lengthens the retry
            // delay by 30 seconds per attempt: 30 s, then 60 s, then 90 s.
            val downloadCollageWorkerRequest = OneTimeWorkRequest.Builder(DownloadCollageWorker::class.java)
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The request is expedited only on API 31 and above. When the expedited
                        // quota is used up, it runs as normal work instead of being dropped.
                        setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    }
                }
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()
            // A null context throws here, and nothing is enqueued.
            WorkManager.getInstance(context!!).enqueue(downloadCollageWorkerRequest)
        }
    }

    /**
     * Deletes every file whose name contains the collage marker, at any position in the name, in
     * the user's vehicle folder under the pictures directory.
     */
    private fun deleteOldCollageImages(userId: String?, vehicleId: String?) {
        Logger.logDebug(logTag, "deleteOldCollageImages()")
        val directory = File(
            ServiceLocator.getInstance().getPicturesDir(),
            userId + File.separator + vehicleId
        )
        if (directory.exists() && directory.isDirectory) {
            val files = directory.listFiles()
            // listFiles returns null when the directory cannot be read, so that case is skipped,
            // not iterated.
            if (files != null && files.size > 0) {
                for (file in files) {
                    val fileName = file.getName()
                    if (fileName.contains("00_collage")) {
                        file.delete()
                    }
                }
            }
        }
    }

    private fun showCameraNotification(
        userId: String?, vehicleId: String?, title: String, id: Int, content: String
    ) {
        val extras = Bundle()
        extras.putString("vehicleId", vehicleId)
        extras.putString("DEEP_LINK", "CAMERA")
        extras.putString("userId", userId)
        val newIntent = Intent().apply {
            setClass(applicationContext, MainActivity::class.java)
            action = "OPEN_CAMERA_ACTION"
            putExtras(extras)
        }
        // The request code id keeps this intent apart from others aimed at the same activity. API
        // 31 and above require an explicit mutability flag, so FLAG_IMMUTABLE is used there, and
        // older versions replace any earlier intent with the same code.
        val newPendingIntent = PendingIntent.getActivity(
            applicationContext,
            id,
            newIntent,
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S)) PendingIntent.FLAG_CANCEL_CURRENT
            else PendingIntent.FLAG_IMMUTABLE
        )
        SimpleNotification(applicationContext, id, title, content)
            .setContentIntent(newPendingIntent)
            .setOngoing(false)
            .setAutoCancel(true)
            .applyHighImportance()
            .show()
    }

    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            var success = false
            try {
                val userId = inputData.getString("userId")
                val vehicleId = inputData.getString("vehicleId")
                val imageId = inputData.getString("imageId")
                val url = inputData.getString("path")
                val position = inputData.getInt("position", 0)
                // If any key is missing, nothing is done and success stays false. The work then
                // retries, and every later run reads the same input.
                if (userId != null && vehicleId != null && imageId != null && url != null) {
                    val preset =
                        cameraPresetRepository.getVehiclePreset(userId, vehicleId, "DEFAULT_PROFILE_ID")
                    val imageFile = ImageFileEntity()
                    imageFile.userId = userId
                    imageFile.vehicleId = vehicleId
                    imageFile.imageId = imageId
                    // When the vehicle has no preset, presetId is stored as an empty string.
                    imageFile.presetId = preset?.id ?: ""
                    imageFile.targetId = "collage"
                    imageFile.position = position
                    imageFile.timestamp = System.currentTimeMillis()
                    imageFile.url = url
                    imageFile.type = "collage"
                    // A null target throws, and the outer catch turns that into a retry.
                    val file = FileExtensions.getTargetImageFile(imageFile)!!
                    imageFile.localPath = file.absolutePath
                    // The status and database row are written only after the download reports
                    // success. Earlier collage files are removed only once the new one is downloaded.
                    val tmpFile = File(file.parentFile, "collage_download_$notificationId.tmp")
                    if (FileExtensions.downloadMedia(url, tmpFile)) {
                        // This runs before the rename, so the file being moved in cannot be
                        // matched and removed by this call.
                        deleteOldCollageImages(userId, vehicleId)
                        if (!tmpFile.renameTo(file)) {
                            tmpFile.delete()
                            throw IllegalStateException("Could not move downloaded collage")
                        }
                        imageFile.status = ImageStatus.DOWNLOADED
                        imageFilesRepository.insertImageFile(imageFile)
                        success = true
                        // A notification error is caught here so that it cannot undo success after
                        // the row has been inserted.
                        try {
                            Logger.logDebug(logTag, "dowWork() - Collage image downloaded!")
                            val title = applicationContext.getString(R.string.camera_notification_title)
                            val content = applicationContext.getString(R.string.camera_notification_content)
                            showCameraNotification(userId, vehicleId, title, notificationId + 1, content)
                        } catch (e: Exception) {
                            Logger.logInfo(logTag, "doWork() - error: ${e.message}")
                        }
                    } else {
                        tmpFile.delete()
                    }
                }
            } catch (e: Exception) {
                Logger.logInfo(logTag, "doWork() - error: ${e.message}")
            }
            // runAttemptCount starts at 0, so runs 0, 1 and 2 return retry and run 3 returns
            // failure. That allows four runs in total.
            if (success) Result.success() else {
                val maxRetries = 3
                if (runAttemptCount < maxRetries) {
                    Logger.logInfo(logTag, "doWork() - retry! Attempt count: $runAttemptCount")
                    Result.retry()
                } else Result.failure()
            }
        }
    }
}
