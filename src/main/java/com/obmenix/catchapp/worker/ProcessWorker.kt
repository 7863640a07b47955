/*
 * Runs as a WorkManager job that asks the backend to process the uploaded images of a list of
 * vehicles, then updates local image and vehicle statuses and posts notifications. doWork reads
 * the input data, loads the user and the ids of vehicles whose images are still UPLOADED or
 * PROCESSING, and hands each eligible vehicle to processVehicle. processVehicle picks either a
 * whole-vehicle request or a single-image request and maps the reply to a StatusCode. doWork
 * counts retryable failures and asks WorkManager to retry the whole job if any occurred. The
 * statusMessage field is set per vehicle before the notification helpers read it, and the
 * repositories must be resolved in init before doWork runs.
 */
package com.obmenix.catchapp.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.ui.notification.SimpleNotification

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ProcessWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    private val logTag = ProcessWorker::class.java.name

    private val resources: Resources = context.resources
    private val vehiclesRepository: VehiclesRepository
    private val imageFilesRepository: ImageFilesRepository
    private val userRepository: UserRepository
    private val cameraPresetRepository: CameraPresetRepository
    /**
     * runAttemptCount starts at 0 on the first run, so the "> maxAttempts" checks first give up
     * when the count is 4, which is the fifth run.
     */
    private val maxAttempts = 3
    /**
     * Shared between doWork and postSimpleNotification: it is null until the loop reaches its
     * first vehicle, and after that it holds "VIN: " plus that vehicle's VIN.
     */
    private var statusMessage: String? = null
    private val notificationId: Int
    /**
     * Fixed for this worker instance, so each success in one run replaces the same notification
     * instead of stacking new ones.
     */
    private val successNotificationId: Int
    /**
     * Posts a tappable failure notification that opens MainActivity with the camera action, the
     * vehicle id and the "CAMERA" deep-link extra.
     */
    private fun postCameraNotification(titleId: Int, statusMessage: String, vehicleId: String) {
        // Used both as the notification id and as the PendingIntent request code, so each failure
        // gets its own notification and its own PendingIntent. For example, a millisecond time
        // ending in 000123456 gives 123457.
        val randomId = (System.currentTimeMillis() % 1000000000).toInt() + 1
        val intent = Intent()
        intent.setClass(applicationContext, MainActivity::class.java)
        intent.action = "OPEN_CAMERA_ACTION"
        intent.putExtra("notificationId", randomId)
        intent.putExtra("vehicleId", vehicleId)
        intent.putExtra("DEEP_LINK", "CAMERA")
        // Android 12 (S) and later require an explicit mutability flag, so FLAG_IMMUTABLE is used
        // there, and FLAG_CANCEL_CURRENT is used on older versions.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            randomId,
            intent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_IMMUTABLE
        )
        val title = resources.getString(titleId)
        SimpleNotification(applicationContext, randomId, title, statusMessage)
            .setContentIntent(pendingIntent)
            .setOngoing(false)
            .setAutoCancel(true)
            .applyHighImportance()
            .show()
    }

    /**
     * Reads the statusMessage field rather than taking a parameter, so it must be called after
     * doWork has set the field for the current vehicle.
     */
    private fun postSimpleNotification(titleId: Int, notificationId: Int) {
        val title = resources.getString(titleId)
        SimpleNotification(applicationContext, notificationId, title, statusMessage)
            .setOngoing(false)
            .show()
    }

    /**
     * Returns OK on success, ERROR_DO_NOT_RETRY when the work is permanently abandoned, or
     * ERROR_PROCESSING_IMAGES when it should be retried. Only the last of these makes doWork count
     * a failure.
     */
    private suspend fun processVehicle(
        user: UserEntity,
        vehicleId: String,
        presetId: String?,
        targetId: String?,
        position: Int,
        force: Boolean
    ): Int {
        // Used only by the single-image branch, where any of these states at the given position is
        // overwritten.
        val imageStatusesToReplace = listOf(
            ImageStatus.UPLOADING,
            ImageStatus.UPLOADED,
            ImageStatus.DOWNLOADED,
            ImageStatus.PROCESSED,
            ImageStatus.PROCESSING,
            ImageStatus.PROCESSING_FAILED,
            ImageStatus.NOT_PROCESSING
        )
        // With no targetId, or with position at its default of -1, the whole vehicle is submitted.
        // Otherwise only one image is submitted.
        if (targetId == null || position <= -1) {
            val result = vehiclesRepository.processVehicle(
                user.id, vehicleId, force
            )
            // A result type of 1 counts as success, and only images still in UPLOADED or UPLOADING
            // are moved to PROCESSING.
            return if (result.type == 1) {
                imageFilesRepository.updateStatus(
                    user.id,
                    vehicleId,
                    presetId,
                    ImageStatus.PROCESSING,
                    listOf(
                        ImageStatus.UPLOADED,
                        ImageStatus.UPLOADING,
                    )
                )
                StatusCode.OK
            } else if (result.errorCode == StatusCode.ERROR_DO_NOT_RETRY ||
                runAttemptCount > maxAttempts
            ) {
                // On a permanent failure, those same images go back to DEFAULT and the vehicle
                // status is set to 0, so the job stops treating them as in flight.
                imageFilesRepository.updateStatus(
                    user.id,
                    vehicleId,
                    presetId,
                    ImageStatus.DEFAULT,
                    listOf(
                        ImageStatus.UPLOADED,
                        ImageStatus.UPLOADING,
                    )
                )
                vehiclesRepository.updateVehicleStatus(vehicleId, 0)
                StatusCode.ERROR_DO_NOT_RETRY
            } else
                StatusCode.ERROR_PROCESSING_IMAGES
        } else {
            // Same outcome mapping as the whole-vehicle branch, but the status changes apply only
            // to the image at targetId and position.
            val result = vehiclesRepository.processImage(
                user.id, vehicleId, presetId, targetId, position, force
            )
            if (result.type == 1) {
                imageFilesRepository.updateStatusByPosition(
                    user.id,
                    vehicleId,
                    presetId,
                    targetId,
                    position,
                    imageStatusesToReplace,
                    ImageStatus.PROCESSING
                )
                return StatusCode.OK
            } else if (result.errorCode == StatusCode.ERROR_DO_NOT_RETRY ||
                runAttemptCount > maxAttempts
            ) {
                imageFilesRepository.updateStatusByPosition(
                    user.id,
                    vehicleId,
                    presetId,
                    targetId,
                    position,
                    imageStatusesToReplace,
                    ImageStatus.DEFAULT
                )
                vehiclesRepository.updateVehicleStatus(vehicleId, 0)
                return StatusCode.ERROR_DO_NOT_RETRY
            } else
                return StatusCode.ERROR_PROCESSING_IMAGES
        }
    }

    /**
     * Runs on Dispatchers.Default. A null or empty vehicleIds list, or a run where nothing needs
     * doing, ends in success without any network call.
     */
    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        withContext(Dispatchers.Default) {
            Log.d(logTag, "doWork() - attemptCount: $runAttemptCount")
            val startTime = SystemClock.elapsedRealtime()
            var numberOfFailedVehicles = 0
            try {
                val vehicleIds = inputData.getStringArray("vehicleIds")
                val targetId = inputData.getString("targetId")
                val force = inputData.getBoolean("force", false)
                val position = inputData.getInt("position", -1)
                Logger.logDebug(logTag, "vehicleIds: " + if (vehicleIds != null) Arrays.toString(vehicleIds) else "null")
                if (vehicleIds != null && vehicleIds.isNotEmpty()) {
                    val user = userRepository.getUserBlocking()
                    // Holds ids of vehicles that still have images in UPLOADED or PROCESSING.
                    // Unless force is set, only these vehicles are sent for processing.
                    val unprocessedVehicleIds =
                        imageFilesRepository.getAllUnprocessed(listOf(ImageStatus.UPLOADED, ImageStatus.PROCESSING))
                    Logger.logDebug(
                        logTag,
                        "unprocessedVehicleIds: " + if (unprocessedVehicleIds.isNotEmpty()) Arrays.toString(
                            unprocessedVehicleIds.toTypedArray()
                        ) else "null"
                    )
                    // Without force, an empty unprocessed list skips the loop entirely and the job
                    // succeeds.
                    if (force || unprocessedVehicleIds.isNotEmpty()) {
                        for (vehicleId in vehicleIds) {
                            try {
                                // A null user makes this throw, and the per-vehicle catch below
                                // counts that as a failure, so the job is retried.
                                val vehicle = vehiclesRepository.getVehicle(user!!.id, vehicleId)
                                // A vehicle missing from local storage is skipped and does not
                                // count as a failure.
                                if (vehicle == null)
                                    continue
                                val processing =
                                    "processing".equals(vehicle.status, ignoreCase = true)
                                // A vehicle that is processing with work still counted is
                                // skipped without counting as a failure. A pending one is not:
                                // the screens set "pending" when they queue this work.
                                if (processing)
                                    if (vehicle.currentProcessingCount > 0)
                                        continue
                                // A null preset makes the "!!" below throw, which the per-vehicle
                                // catch also counts as a failure.
                                val preset =
                                    cameraPresetRepository.getVehiclePreset(
                                        user.id,
                                        vehicleId,
                                        vehicle.profileId
                                    )
                                // Set before processVehicle and the notification calls, because
                                // both notification helpers read the message for this vehicle.
                                statusMessage = "VIN: " + vehicle.vin
                                if (force || unprocessedVehicleIds.contains(vehicleId)) {
                                    val result = processVehicle(user, vehicleId, preset!!.id, targetId, position, force)
                                    // Permanent failures are left out of the count so that they do
                                    // not cause endless retries. Only ERROR_PROCESSING_IMAGES adds
                                    // to it.
                                    if (result != StatusCode.OK && result != StatusCode.ERROR_DO_NOT_RETRY) {
                                        ++numberOfFailedVehicles
                                    }
                                    if (result == StatusCode.OK) {
                                        postSimpleNotification(
                                            R.string.notification_processing_success,
                                            successNotificationId
                                        )
                                        Logger.logDebug(
                                            logTag,
                                            "ProcessWorker.doWork() - successful vehicle processing"
                                        )
                                    } else {
                                        if (result == StatusCode.ERROR_DO_NOT_RETRY) {
                                            Logger.logInfo(
                                                logTag,
                                                "ProcessWorker.doWork() - permanently failed processing"
                                            )
                                            // Only permanent failures notify the user with a
                                            // shortcut back to the camera for this vehicle.
                                            // Retryable failures stay silent.
                                            postCameraNotification(
                                                R.string.notification_processing_failure,
                                                statusMessage!!,
                                                vehicleId
                                            )
                                        }
                                    }
                                    // Skips the "already processed" log below, which is reached
                                    // only when force is false and the vehicle is not in the
                                    // unprocessed list.
                                    continue
                                }
                                Logger.logDebug(
                                    logTag,
                                    "ProcessWorker.doWork() - vehicle already processed"
                                )
                            } catch (error: java.lang.Exception) {
                                // An exception for one vehicle is counted and logged, and the loop
                                // moves on to the next vehicle instead of aborting.
                                ++numberOfFailedVehicles
                                Logger.logInfo(
                                    logTag,
                                    "ProcessWorker.doWork() - error: " + error.message
                                )
                            }
                        }
                    }
                }
                // A retry reruns the whole input list. For example, with three vehicles where one
                // returns ERROR_PROCESSING_IMAGES, the count is 1, so all three ids are handled
                // again on the next attempt.
                return@withContext if (numberOfFailedVehicles != 0) ListenableWorker.Result.retry() else {
                    Logger.logDebug(logTag, "ProcessWorker.doWork() - success!")
                    ListenableWorker.Result.success()
                }
            } catch (error: Exception) {
                Logger.logInfo(logTag, "ProcessWorker.doWork() - error: " + error.message)
                // Catches errors raised outside the per-vehicle loop, such as those from loading
                // the user or the unprocessed list, and always asks for a retry.
                return@withContext ListenableWorker.Result.retry()
            }
        }
    }

    init {
        // Must run before the ServiceLocator.instance reads below, which depend on it being
        // initialised with this context.
        ServiceLocator.init(context)
        vehiclesRepository = ServiceLocator.instance.vehiclesRepository
        imageFilesRepository = ServiceLocator.instance.imageFilesRepository
        userRepository = ServiceLocator.instance.userRepository
        cameraPresetRepository = ServiceLocator.instance.cameraPresetRepository
        // Notification ids derived from the current time.
        val baseId = (System.currentTimeMillis() % 1000000000).toInt()
        // Offsets from one base keep the two ids distinct within this instance, so a baseId of
        // 123456 gives 123457 here and 123458 for the success notification.
        notificationId = baseId + 1
        successNotificationId = baseId + 2
    }
}
