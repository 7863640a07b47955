/*
 * Runs one background upload job: it reads vehicle, profile and target ids from the worker's input
 * data, resolves each vehicle's camera preset, and uploads either one image or all of the preset's
 * images per vehicle. For each vehicle that uploads successfully, it copies the vehicle into the
 * requested profiles and then runs the follow-on steps. It then waits until at least three seconds
 * have passed, cancels the progress notification, and turns the per-vehicle counts into success,
 * retry or failure.
 */
package com.obmenix.catchapp.worker

import android.os.SystemClock
import android.security.keystore.UserNotAuthenticatedException
import android.util.Log
import androidx.work.ListenableWorker
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.relation.VehicleAndPreset
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.ui.notification.BaseNotificationAbstract
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own; every repository, input value and helper is reached through the
 * wrapped worker.
 */
internal class UploadWorkerDoWorkLambda(private val worker: UploadWorker) {

    suspend fun doWork(): ListenableWorker.Result {
        Log.d(worker.logTag, "doWork() - attemptCount: ${worker.runAttemptCount}")
        val startTime = SystemClock.elapsedRealtime()

        // Either array may be null; a null or empty vehicleIds skips all upload work and ends in
        // success.
        val vehicleIds = worker.inputData.getStringArray("vehicleIds")
        val profileIds = worker.inputData.getStringArray("profileIds")
        val resultList = ArrayList<VehicleAndPreset>()
        val workType = worker.inputData.getInt("workType", 0)
        var uploadedCount = 0
        var failedCount = 0

        try {
            val targetId = worker.inputData.getString("targetId")
            val position = worker.inputData.getInt("position", -1)
            Logger.logDebug(worker.logTag, "constructor() - vehicleIds: ${Arrays.toString(vehicleIds)}")

            // Profile groups are loaded once here and searched by id in the profile copy loop
            // below.
            val profileGroups = worker.profilesRepository.getProfileGroups()
            if (vehicleIds != null && vehicleIds.isNotEmpty()) {
                // An exception thrown here or anywhere in this outer block is caught below and
                // returns failure() without a retry.
                val user = worker.userRepository.getUserBlocking()
                    ?: throw UserNotAuthenticatedException()

                // Collect every requested vehicle together with the preset of its profile
                for (vehicleId in vehicleIds) {
                    // A vehicle that is not found throws here, which fails the whole job rather
                    // than skipping that vehicle.
                    val vehicleEntity = worker.vehiclesRepository.getVehicle(user.id, vehicleId)!!
                    val cameraPreset = worker.cameraPresetRepository
                        .getVehiclePreset(user.id, vehicleId, vehicleEntity.profileId)
                    // Vehicles without a preset are left out, so resultList can be shorter than
                    // vehicleIds, and the final check counts against resultList.
                    if (cameraPreset != null) {
                        resultList.add(VehicleAndPreset(vehicleEntity, cameraPreset))
                    }
                }

                for (vehiclePreset in resultList) {
                    // An exception inside this block only abandons the current vehicle; neither
                    // counter is raised for it.
                    try {
                        val vehicle = vehiclePreset.vehicle
                        val preset = vehiclePreset.preset
                        val imageFiles = ArrayList<ImageFileEntity>()

                        // A target with a position uploads a single image, otherwise all images of the preset
                        val resultCode: Int
                        // A position of -1 is the default read above and means no single target
                        // was given.
                        if (targetId != null && position > -1) {
                            resultCode = worker.uploadSingleImage(user, vehicle.id, preset.id, targetId, position)
                            val imageFile = worker.imageFilesRepository
                                .getImageFile(user.id, vehicle.id, preset.id, targetId)
                            if (imageFile != null) {
                                imageFiles.add(imageFile)
                            }
                        } else {
                            resultCode = worker.upload(user, vehicle.id, preset.id)
                            imageFiles.addAll(worker.imageFilesRepository.getVehicleImages(vehicle.id, preset.id))
                        }
                        // Markers are uploaded for the collected images whatever result code the
                        // upload returned.
                        worker.uploadMarkers(imageFiles)

                        // NO_IMAGES_FOR_UPLOAD counts as uploaded, so a vehicle with nothing to
                        // send does not force a retry.
                        uploadedCount += if (resultCode == StatusCode.OK ||
                            resultCode == StatusCode.NO_IMAGES_FOR_UPLOAD
                        ) 1 else 0
                        failedCount += if (resultCode == StatusCode.ERROR_DO_NOT_RETRY) 1 else 0
                        if (resultCode == StatusCode.ERROR_DO_NOT_RETRY) {
                            worker.showOpenCameraNotification(R.string.notification_upload_failed, "VIN: ${vehicle.vin}", vehicle.id)
                        }
                        // Any other code, whether retryable or ERROR_DO_NOT_RETRY, skips the
                        // profile copies and follow-on steps for this vehicle.
                        if (resultCode != StatusCode.OK &&
                            resultCode != StatusCode.NO_IMAGES_FOR_UPLOAD
                        ) {
                            continue
                        }

                        profileIds?.let {
                            for (profileId in it) {
                                // A profile id that has no matching group is skipped.
                                val profile = profileGroups.stream()
                                    .filter { profileGroup -> profileGroup.id == profileId }
                                    .findFirst()
                                    .orElse(null) ?: continue
                                val profilePreset = worker.profilesRepository
                                    .getDefaultPresetForProfile(profileId, user.id)
                                // An empty name is passed when the profile has no default preset.
                                val presetName = profilePreset?.name ?: ""
                                val result = worker.vehiclesRepository.copyVehicle(
                                    user.id,
                                    vehicle.vin,
                                    presetName,
                                    profile.name,
                                    profileId,
                                    vehiclePreset.vehicle.id
                                )
                                // Only status 1 is treated as a successful copy, after which the
                                // copied vehicle is fetched from the server.
                                if (result.status == 1) {
                                    val vehicleInfo = result.data
                                    if (vehicleInfo != null) {
                                        worker.vehiclesRepository.getVehicleFromServer(user.id, vehicleInfo.id)
                                    }
                                }
                            }
                        }

                        // These steps run in this order, each given the same workType.
                        worker.startUploadUseCase(user.id, workType, vehicle.id)
                        worker.uploadToDms(user.id, workType, vehicle)
                        worker.uploadCollages(user.id, workType, vehicle.id)
                        worker.createGif(user.id, workType, vehicle.id)
                        worker.createPanoramaBack(user.id, workType, vehicle.id)
                        worker.createPanoramaFront(user.id, workType, vehicle.id)
                    } catch (e: Exception) {
                        Logger.logError(worker.logTag, "UploadWorker.doWork() - error: ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(worker.logTag, "UploadWorker.doWork() - error: ${e.message}")
            return ListenableWorker.Result.failure()
        }

        try {
            // Keep the work running for at least three seconds
            val elapsed = SystemClock.elapsedRealtime() - startTime
            // For example, if elapsed is 1200 ms the sleep is 1800 ms, and if elapsed is 4000 ms
            // it is 50 ms.
            TimeUnit.MILLISECONDS.sleep(if (elapsed < 3000L) 3000 - elapsed else 50L)
            BaseNotificationAbstract.cancelNotification(worker.applicationContext, worker.progressNotificationId)
            Logger.logDebug(
                worker.logTag,
                String.format(
                    "UploadWorker.doWork() - vehicleIds.length: %s, uploaded: %s, permanentlyFailed: %s",
                    resultList.size,
                    uploadedCount,
                    failedCount
                )
            )
            // For example, with 3 vehicles, 2 uploaded and 1 ERROR_DO_NOT_RETRY, failedCount is 1
            // and the job succeeds; with a retryable error instead, neither condition holds and
            // control falls through to the retry check.
            if (resultList.isEmpty() || uploadedCount == resultList.size || failedCount > 0) {
                Logger.logDebug(worker.logTag, "UploadWorker.doWork() - success!")
                // For workType 1, the input data is handed on as the output data.
                return if (workType != 1) {
                    ListenableWorker.Result.success()
                } else {
                    ListenableWorker.Result.success(worker.inputData)
                }
            }
        } catch (e: Exception) {
            // An exception here does not end the job; it falls through to the attempt-based retry
            // below.
            Logger.logError(worker.logTag, "doWork() - error: ${e.message}")
        }

        // runAttemptCount starts at 0, so runs 0 to 2 retry and the fourth run fails.
        return if (worker.runAttemptCount < 3) {
            ListenableWorker.Result.retry()
        } else {
            ListenableWorker.Result.failure()
        }
    }
}
