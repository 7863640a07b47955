/*
 * Uploads a vehicle's captured images to the backend and runs follow-up server jobs chosen by an
 * integer work type from the input data. doWork only hands the worker itself to
 * UploadWorkerDoWorkLambda on the IO dispatcher, so the internal members and repositories here are
 * what that class can reach. In upload, the server's images are fetched, server-only images are
 * deleted, then pending local images are either marked UPLOADED or sent through uploadNewImages,
 * which reports each step through notifyProgress. The repositories come from ServiceLocator in
 * init, and runAttemptCount is compared with maxAttempts to decide when a failed image is reset to
 * DEFAULT. The work-type gates are: 2 DMS, 3 collage, 4 processing, 5 GIF, 6 front panorama and 7
 * back panorama.
 */
package com.obmenix.catchapp.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.ImageModel
import com.obmenix.catchapp.network.model.vehicle.VehicleImageParams
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.CollageRepository
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.MarkersRepository
import com.obmenix.catchapp.repository.ProfilesRepository
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.ui.notification.ProgressNotification
import com.obmenix.catchapp.ui.notification.SimpleNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.Date

class UploadWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /** PRIVATE PROPERTIES *****************************************************/

    internal val logTag = this::class.java.name
    /**
     * Compared with runAttemptCount using ">", so a failed image is reset only when
     * runAttemptCount is at least 4. WorkManager counts attempts from 0, so that is from the fifth
     * run on.
     */
    private val maxAttempts = 3
    /**
     * Fixed id, so a later DMS failure notification replaces an earlier one instead of stacking.
     */
    private val errorNotificationId = 501
    /**
     * Shared by the notification built in init and every notifyProgress call, so there is only
     * ever one upload progress notification.
     */
    internal val progressNotificationId = 2005

    private val resources: Resources
    internal val vehiclesRepository: VehiclesRepository
    internal val cameraPresetRepository: CameraPresetRepository
    internal val imageFilesRepository: ImageFilesRepository
    internal val userRepository: UserRepository
    private val collageRepository: CollageRepository
    internal val profilesRepository: ProfilesRepository
    private val markersRepository: MarkersRepository

    private val progressNotification: ProgressNotification

    /** CONSTRUCTOR ************************************************************/

    init {
        Logger.logDebug(logTag, "constructor() - attemptCount: ${runAttemptCount}")

        // Must run before any ServiceLocator.getInstance() call below.
        ServiceLocator.init(context)

        resources = context.resources
        vehiclesRepository = ServiceLocator.getInstance().getVehiclesRepository()
        cameraPresetRepository = ServiceLocator.getInstance().getCameraPresetRepository()
        imageFilesRepository = ServiceLocator.getInstance().getImageFilesRepository()
        userRepository = ServiceLocator.getInstance().getUserRepository()
        collageRepository = ServiceLocator.getInstance().getCollageRepository()
        profilesRepository = ServiceLocator.getInstance().getProfilesRepository()
        markersRepository = ServiceLocator.getInstance().getMarkersRepository()

        // Starts indeterminate, at low importance and alerting once. notifyProgress reuses
        // progressNotificationId, so its updates replace this notification.
        progressNotification = ProgressNotification(
            applicationContext,
            progressNotificationId,
            resources.getString(R.string.notif_upload_title),
            null
        ).setProgress(
            0,
            0,
            true
        ).setImportance(NotificationManager.IMPORTANCE_LOW)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAlertOnlyOnce(true) as ProgressNotification
    }

    /** PRIVATE FUNCTIONS *****************************************************/

    private suspend fun deleteImagesOnServer(vehicleId: String, images: List<String>) {
        // The id list is passed as is, including when it is empty.
        vehiclesRepository.deleteVehicleImagesOnBackend(vehicleId, images)
    }

    /**
     * Returns ids of server images whose position has no local image, ignoring "vin" and
     * "fillableImage" types, derived parts and static images. Matching is by position key only,
     * not by id. For example, local positions {0,1} and plain server images at {0,1,2} yield only
     * the id at position 2. Any exception yields an empty list, so nothing is deleted.
     */
    private fun findServerOnlyImageIds(
        imagesLocally: MutableMap<Int, ImageFileEntity>?,
        imagesOnServer: MutableMap<Int, ImageModel>?
    ): List<String> {
        // getVehicleImagesLocal returns an empty map on error, so a failed local read also leads
        // to no server deletions rather than deleting everything.
        if (imagesLocally.isNullOrEmpty()) return listOf()
        return try {
            imagesOnServer ?: return listOf()
            imagesOnServer.filter {
                it.value.type !in listOf(
                    "vin",
                    "fillableImage"
                ) && it.value.derivedPart == null
                        && !imagesLocally.containsKey(it.key) && !it.value.isStaticImage
            }.values
                .map { it.id }
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Collects DEFAULT and UPLOADING images keyed by position; if two share a position, the later
     * one overwrites the earlier. Unlike the other fetch helpers, errors are rethrown so upload's
     * catch re-enqueues the work.
     */
    private suspend fun getNotUploadedImages(
        user: UserEntity,
        vehicleId: String,
        presetId: String
    ): MutableMap<Int, ImageFileEntity> {
        val images = hashMapOf<Int, ImageFileEntity>()
        try {
            val pendingImages = vehiclesRepository.getImagesByStatus(
                user.id,
                listOf(ImageStatus.DEFAULT, ImageStatus.UPLOADING),
                vehicleId,
                presetId,
                null,
                null
            )
            pendingImages.forEach {
                images[it.position] = it
            }
        } catch (e: Exception) {
            throw e
        }
        return images
    }

    /**
     * Reads local images of any status for the vehicle and preset, keyed by position. Any error is
     * swallowed and yields an empty or partial map.
     */
    private suspend fun getVehicleImagesLocal(
        vehicleId: String,
        presetId: String?
    ): MutableMap<Int, ImageFileEntity> {
        val images = hashMapOf<Int, ImageFileEntity>()
        try {
            vehiclesRepository.getVehicleImages(
                vehicleId,
                presetId
            ).forEach {
                images[it.position] = it
            }
        } catch (e: Exception) {

        }
        return images
    }

    /**
     * Keeps only images accepted by VehicleImageFilter from a response whose type is 1 and whose
     * data is present, keyed by position. Errors give an empty map, which upload then treats as
     * "nothing on the server".
     */
    private suspend fun getVehicleImagesOnServer(vehicleId: String): MutableMap<Int, ImageModel> {
        val images = hashMapOf<Int, ImageModel>()
        try {
            val response = vehiclesRepository.getVehicleImages(vehicleId)
            if (response.type == 1 && response.data != null) {
                response.data
                    .filter { image -> VehicleImageFilter(image) }
                    .forEach { vehicleFile ->
                        images[vehicleFile.position] = vehicleFile
                    }
            }
        } catch (e: Exception) {

        }
        return images
    }

    internal fun showOpenCameraNotification(
        title: Int,
        content: String,
        vehicleId: String
    ) {
        // Millis mod 1e9 plus 1 stays in 1..1000000000 and fits an Int; for example, 1700000000123
        // ms gives 124. The same id is the PendingIntent request code, so each notification gets
        // its own intent.
        val notifId = (System.currentTimeMillis() % 1000000000 + 1).toInt()

        val notificationIntent = Intent().apply {
            setClass(applicationContext, MainActivity::class.java)
            action = "OPEN_CAMERA_ACTION"
            putExtra("notificationId", notifId)
            putExtra("vehicleId", vehicleId)
            putExtra("DEEP_LINK", "CAMERA")
        }

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there; older versions cancel any earlier intent with the same request code.
        val flags = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.FLAG_CANCEL_CURRENT
        } else {
            PendingIntent.FLAG_IMMUTABLE
        }
        val intent = PendingIntent.getActivity(
            applicationContext,
            notifId,
            notificationIntent,
            flags
        )

        val titleText: String = resources.getString(title)
        SimpleNotification(
            applicationContext,
            notifId,
            titleText,
            content
        ).setContentIntent(
            intent
        ).setOngoing(
            false
        ).setAutoCancel(
            true
        ).applyHighImportance().show()
    }

    /**
     * Publishes current and total as WorkManager progress data for observers, then replaces the
     * progress notification with a determinate bar using the shared id.
     */
    private fun notifyProgress(current: Int, total: Int) {
        Log.d(
            logTag,
            "notifyProgress() - current: " + current + " - notificationId: " + progressNotificationId
        )

        val progress = Data.Builder().putInt("current", current).putInt("total", total).build()
        setProgressAsync(progress)

        val title = resources.getString(R.string.notif_upload_title)
        // For example, current 3 and total 5 give the summary string followed by " 3/5".
        val content = resources.getString(R.string.notif_upload_summary) + " " + current + "/" + total
        ProgressNotification(
            applicationContext,
            progressNotificationId,
            title,
            content
        ).setProgress(
            total,
            current,
            false
        ).show()
    }

    /**
     * Reusing the same notificationId replaces the earlier notification with that id.
     */
    private fun showSimpleNotification(
        title: String,
        notificationId: Int,
        content: String
    ) {
        SimpleNotification(
            applicationContext,
            notificationId,
            title,
            content
        ).setOngoing(false).show()
    }

    internal fun startUploadUseCase(userId: String, workType: Int, vehicleId: String) {
        // Only work type 4 queues processing for this vehicle; other types do nothing here.
        if (workType == 4)
            UploadUseCase(applicationContext, listOf(vehicleId)).enqueueProcessing()
    }

    /**
     * Order matters: server images are fetched, server-only ones are deleted, then pending local
     * images are split. Pending images whose imageId is already on the server are marked UPLOADED
     * without re-sending. Returns OK when all are uploaded, NO_IMAGES_FOR_UPLOAD when there is
     * nothing to upload, ERROR_UPLOADING_IMAGES when only some are uploaded, and ERROR_DO_NOT_RETRY
     * on failure.
     */
    internal suspend fun upload(user: UserEntity, vehicleId: String, presetId: String): Int {
        return try {
            val imagesOnServer = getVehicleImagesOnServer(vehicleId)
            // Ids are captured before imagesOnServer is cleared, and both partitions below rely on
            // them.
            val serverIds = imagesOnServer.values.map { it.id }
            val imagesLocally = getVehicleImagesLocal(vehicleId, presetId)
            // Deletion runs before the pending split, using all local images rather than only the
            // pending ones.
            deleteImagesOnServer(vehicleId, findServerOnlyImageIds(imagesLocally, imagesOnServer))

            // The local map is only needed for the deletion decision above.
            imagesLocally.clear()
            val notUploadedImages = getNotUploadedImages(user, vehicleId, presetId)
            // The two filters are complementary. For example, pending imageIds [null, "a", "b"]
            // against server ids ["a"] upload the null one and "b", and mark "a" uploaded.
            val uploadQuery = notUploadedImages.values.filter {
                it.imageId == null || !serverIds.contains(it.imageId)
            }
            val alreadyOnServer = notUploadedImages.values.filter {
                it.imageId != null && serverIds.contains(it.imageId)
            }.toMutableList()
            alreadyOnServer.forEach {
                it.status = ImageStatus.UPLOADED
                it.timestamp = Date().time
                cameraPresetRepository.saveImageFile(it)
            }

            imagesOnServer.clear()
            notUploadedImages.clear()
            alreadyOnServer.clear()
            // The status from uploadNewImages becomes upload's result, including
            // NO_IMAGES_FOR_UPLOAD for an empty query.
            uploadNewImages(user, vehicleId, uploadQuery)
        } catch (e: Exception) {
            Logger.logInfo(logTag, "upload() - error: " + e.message)

            // On any failure a fresh request is queued: upload only for work type 1, upload plus
            // processing otherwise. ERROR_DO_NOT_RETRY is then returned for this run.
            val uploadUseCase = UploadUseCase(applicationContext, listOf(vehicleId))
            val workType = inputData.getInt("workType", 0)
            if (workType == 1) {
                uploadUseCase.enqueueUploadOnly()
            } else {
                uploadUseCase.enqueueUploadAndProcess()
            }
            StatusCode.ERROR_DO_NOT_RETRY
        }
    }

    internal suspend fun uploadCollages(userId: String, workType: Int, vehicleId: String) {
        // Runs only for work type 3.
        if (workType == 3) {
            collageRepository.createCollageForVehicle(userId, vehicleId)
        }
    }

    internal suspend fun createGif(userId: String, workType: Int, vehicleId: String) {
        // Runs only for work type 5.
        if (workType == 5) {
            vehiclesRepository.createGifForVehicle(userId, vehicleId)
        }
    }

    /**
     * For each image, sends its DEFAULT-status markers at the same vehicle and position, updating
     * those with a serverId and creating the rest. Null input returns at once. A thrown exception
     * stops all remaining markers and images.
     */
    internal suspend fun uploadMarkers(imagesForUpload: List<ImageFileEntity>?) {
        if (imagesForUpload == null) return
        for (image in imagesForUpload) {
            markersRepository.getMarkersFromDb(image.vehicleId, image.position)
                .filter { it.imageStatus == ImageStatus.DEFAULT.value }
                .forEach { marker ->
                    var result: com.obmenix.catchapp.repository.Result<*> =
                        com.obmenix.catchapp.repository.Result.loading<Any>()
                    if (marker.serverId != null) {
                        result = markersRepository.updateMarkerForImage(marker)
                    }
                    // markers without a server id, or whose update did not succeed, are uploaded
                    if (result.type != 1) {
                        result = markersRepository.createMarkerForImage(image, marker)
                    }
                    // Only type -1 from the create call aborts; other non-1 results are passed
                    // over silently.
                    if (result.type == -1) {
                        throw Exception("Error uploading marker image!: $result")
                    }
                }
        }
    }

    /**
     * Uploads images one by one and reports progress after each. Returns NO_IMAGES_FOR_UPLOAD for
     * null or empty input, ERROR_DO_NOT_RETRY if any image was reset, OK if every image counted as
     * uploaded, and ERROR_UPLOADING_IMAGES otherwise. For example, 3 images with 1 failing give
     * ERROR_UPLOADING_IMAGES when runAttemptCount is 0, but ERROR_DO_NOT_RETRY when it is 4.
     */
    private suspend fun uploadNewImages(
        user: UserEntity,
        vehicleId: String,
        localImages: List<ImageFileEntity>?
    ): Int {
        if (localImages.isNullOrEmpty()) return StatusCode.NO_IMAGES_FOR_UPLOAD
        val total = localImages.size
        var uploadedCount = 0
        var failedCount = 0

        localImages.forEachIndexed { index, image ->
            try {
                // An image whose file is gone cannot be sent. Its record is removed only if a path
                // was stored, but its markers are removed either way.
                if (image.localPath.isNullOrEmpty() || !File(image.localPath!!).exists()) {
                    if (!image.localPath.isNullOrEmpty())
                        imageFilesRepository.deleteImage(
                            image.userId,
                            image.vehicleId,
                            image.presetId,
                            image.targetId
                        )
                    // Missing files count as uploaded, so they do not stop the batch from
                    // returning OK.
                    uploadedCount++
                    markersRepository.deleteAllMarkersForImage(vehicleId, image.position)
                    // Acts as "continue" for forEachIndexed, skipping the upload attempt for this
                    // image.
                    return@forEachIndexed
                }
            } catch (e: Exception) {
                // a failed cleanup falls through to the upload attempt
            }
            var uploaded = false
            try {
                val body = VehicleImageParams(image)
                // The last argument is true only for the final image; with 3 images, only index 2
                // passes true.
                val response = vehiclesRepository
                    .createAndUploadImage(
                        user.id,
                        vehicleId,
                        body,
                        File(image.localPath),
                        index == total - 1
                    )
                // Success needs both type 1 and data. The returned id is stored as imageId, and
                // upload later uses it to detect images already on the server.
                if (response.type == 1 && response.data != null) {
                    image.status = ImageStatus.UPLOADED
                    image.timestamp = System.currentTimeMillis()
                    image.imageId = response.data!!.id
                    cameraPresetRepository.saveImageFile(image)
                    uploaded = true
                    uploadedCount++
                }
            } catch (e: Exception) {
                Logger.logInfo(logTag, "uploadNewImages() - error: " + e.message)
            }
            try {
                val attemptCount = runAttemptCount
                Logger.logWarning(logTag, "uploadNewImage() - attemptCount: $attemptCount")
                // Before maxAttempts is exceeded, a failed image keeps its status so a later run
                // picks it up again.
                if (!uploaded && attemptCount > maxAttempts) {
                    failedCount++
                    image.status = ImageStatus.DEFAULT
                    image.timestamp = System.currentTimeMillis()
                    cameraPresetRepository.saveImageFile(image)
                }
                // Runs after every image, successful or not, so the bar shows uploadedCount
                // against the full total.
                notifyProgress(uploadedCount, total)
            } catch (e: Exception) {
                Logger.logInfo(logTag, "uploadNewImages() - error: " + e.message)
            }
        }
        Logger.logWarning(
            logTag,
            "uploadNewImage() - total: $total, uploaded: $uploadedCount, permanentlyFailed: $failedCount"
        )
        // Checked in this order, so a single permanent failure outweighs any number of successes.
        return when {
            failedCount > 0 -> StatusCode.ERROR_DO_NOT_RETRY
            uploadedCount == total -> StatusCode.OK
            else -> StatusCode.ERROR_UPLOADING_IMAGES
        }
    }

    /**
     * Uploads one image found by its keys. Returns NO_IMAGES_FOR_UPLOAD if there is no record or
     * its file is missing, deleting the record and markers in the latter case. Returns OK if the
     * image was sent or is already on the server, and ERROR_DO_NOT_RETRY otherwise at any attempt
     * count.
     */
    internal suspend fun uploadSingleImage(
        user: UserEntity,
        vehicleId: String,
        presetId: String?,
        targetId: String,
        position: Int
    ): Int {
        val entity = vehiclesRepository
            .getImageFile(user.id, vehicleId, presetId, targetId, position)
            ?: return StatusCode.NO_IMAGES_FOR_UPLOAD
        if (entity.localPath.isNullOrEmpty() || !File(entity.localPath!!).exists()) {
            imageFilesRepository.deleteImage(
                entity.userId,
                entity.vehicleId,
                entity.presetId,
                entity.targetId
            )
            markersRepository.deleteAllMarkersForImage(vehicleId, position)
            return StatusCode.NO_IMAGES_FOR_UPLOAD
        }
        var uploaded = false
        try {
            val imagesOnServer = getVehicleImagesOnServer(vehicleId)
            val serverIds = imagesOnServer.values.map { it.id }
            // An empty server map, including one from a failed fetch, always leads to an upload
            // attempt.
            if (entity.imageId == null || imagesOnServer.isEmpty() || !serverIds.contains(entity.imageId)) {
                val body = VehicleImageParams(entity)
                val response = vehiclesRepository
                    .createAndUploadImage(
                        user.id,
                        vehicleId,
                        body,
                        File(entity.localPath),
                        true
                    )
                if (response.type == 1 && response.data != null) {
                    entity.status = ImageStatus.UPLOADED
                    entity.timestamp = System.currentTimeMillis()
                    entity.imageId = response.data!!.id
                    cameraPresetRepository.saveImageFile(entity)
                    uploaded = true
                }
            } else {
                // Here the record is stored with insertImageFile rather than saveImageFile. The
                // return skips the progress notification below.
                entity.status = ImageStatus.UPLOADED
                entity.timestamp = Date().time
                imageFilesRepository.insertImageFile(entity)
                return StatusCode.OK
            }
        } catch (e: Exception) {
            Logger.logInfo(logTag, "uploadSingleImage() - error: " + e.message)
        }
        try {
            val attemptCount = runAttemptCount
            if (!uploaded && attemptCount > maxAttempts) {
                entity.status = ImageStatus.DEFAULT
                entity.timestamp = System.currentTimeMillis()
                cameraPresetRepository.saveImageFile(entity)
            }
        } catch (e: Exception) {
            Logger.logInfo(logTag, "uploadSingleImage() - error: " + e.message)
        } finally {
            // The finally block reports 1/1 or 0/1 even if resetting the status throws.
            notifyProgress(if (uploaded) 1 else 0, 1)
        }
        return if (uploaded) StatusCode.OK else StatusCode.ERROR_DO_NOT_RETRY
    }

    /**
     * For work type 2, sends the vehicle to the DMS given by the "dmsId" input, or uses the list
     * overload when it is absent. Only IOException is caught and shown as a notification with the
     * VIN; other exceptions propagate to the caller.
     */
    internal suspend fun uploadToDms(userId: String, workType: Int, vehicle: VehicleEntity) {
        if (workType == 2) {
            val dmsId: String? = inputData.getString("dmsId")
            try {
                val repository = ServiceLocator.getInstance().getDmsRepository()
                if (dmsId != null) {
                    repository.uploadVehicleToDms(userId, dmsId, vehicle.id)
                } else {
                    repository.uploadVehicleToDms(userId, listOf(vehicle.id))
                }
            } catch (e: IOException) {
                Logger.logInfo(logTag, "uploadVehicleToDms() - error: " + e.message)
                val failedTitle = resources.getString(R.string.upload_to_dms_failed)
                showSimpleNotification(
                    failedTitle,
                    errorNotificationId,
                    "VIN: " + vehicle.vin
                )
            }
        }
    }

    internal suspend fun createPanoramaBack(userId: String, workType: Int, vehicleId: String) {
        // Runs only for work type 7.
        if (7 == workType) {
            vehiclesRepository.createPanoramaBack(userId, vehicleId)
        }
    }

    internal suspend fun createPanoramaFront(userId: String, workType: Int, vehicleId: String) {
        // Runs only for work type 6.
        if (6 == workType) {
            vehiclesRepository.createPanoramaFront(userId, vehicleId)
        }
    }


    /** INTERFACE: Worker ******************************************************/

    override suspend fun doWork(): Result = coroutineScope {
        // All repository and file work runs on the IO dispatcher; the Result comes entirely from
        // UploadWorkerDoWorkLambda.
        withContext(Dispatchers.IO) {
            UploadWorkerDoWorkLambda(this@UploadWorker).doWork()
        }
    }
}
