/*
 * Handles Firebase Cloud Messaging pushes by reading the "event" key of the data payload and
 * dispatching to handlers that write image and vehicle records through repositories, enqueue
 * WorkManager jobs, or post notifications. onCreate must run first, because it initialises
 * ServiceLocator and caches the repositories every handler reads. Each message is handled in its
 * own coroutine on a Default-dispatcher scope, and in-app and SyneVik messages are diverted before
 * any event dispatch. The image handlers build an ImageFileEntity from the payload, carry over the
 * localPath already stored under the same user, vehicle, preset and target key, insert it, and
 * then schedule sync or download work. A mutex serialises the read-increment-write of a vehicle's
 * failedProcessing counter between concurrently running handlers.
 */
package com.obmenix.catchapp.service

import android.util.Range
import androidx.work.WorkManager
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.ClearType
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.error.ResponseError
import com.obmenix.catchapp.repository.DmsRepository
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.ImporterRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.ui.notification.NotificationUI
import com.obmenix.catchapp.worker.DownloadCollageWorker
import com.obmenix.catchapp.worker.DownloadWorker
import com.obmenix.catchapp.worker.ReportUploaderWorker
import com.obmenix.catchapp.worker.SubscribeWorker
import com.obmenix.catchapp.worker.SyncAppDataWorker
import com.obmenix.catchapp.worker.SyncImagesWorker
import com.obmenix.catchapp.worker.UploadUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import com.synevik.library.core.SyneVik
import com.synevik.library.core.SyneVikExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val logTag = MyFirebaseMessagingService::class.java.name

    /**
     * These stay null until onCreate fills them. Most handlers use safe calls, so a null
     * repository skips that step, but onVehicleImagesImported and onImageImported dereference some
     * of them with !! and throw instead.
     */
    private var vehiclesRepository: VehiclesRepository? = null
    private var dmsRepository: DmsRepository? = null
    private var imageFilesRepository: ImageFilesRepository? = null
    private var importerRepository: ImporterRepository? = null

    /**
     * Values compared with data["event"]. All of them are matched case-insensitively except
     * resetAllEvent, which needs an exact == match, so "Vehicles.ResetAll" is ignored.
     */
    private val reUploadAndProcessEvent = "vehicle.reUploadAndProcess"
    private val reUploadEvent = "vehicle.reUpload"
    private val resetEvent = "vehicle.reset"
    private val resetAllEvent = "vehicles.resetAll"
    private val creditsLowEvent = "credits.low"
    private val userSyncEvent = "user.sync"
    private val sendReportEvent = "send.report.data"
    private val vehicleProcessedEvent = "vehicle.processed"
    private val vehicleUploadedEvent = "vehicle.uploaded"
    private val imageProcessingFailedEvent = "image.processingFailed"
    private val imageProcessedEvent = "image.processed"
    private val vehicleImagesImportedEvent = "vehicle.images.imported"
    private val imageImportedEvent = "image.imported"

    /**
     * The scope is not bound to the service lifecycle and nothing here cancels it, so launched
     * handlers keep running after onMessageReceived has returned.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Only onImageProcessingFailed takes this lock, around its vehicle counter update.
     */
    private val failedProcessingMutex = Mutex()

    override fun onCreate() {
        super.onCreate()
        // ServiceLocator.init has to come before the getInstance calls below, which read the
        // container it sets up.
        ServiceLocator.init(this)
        vehiclesRepository = ServiceLocator.getInstance().getVehiclesRepository()
        dmsRepository = ServiceLocator.getInstance().getDmsRepository()
        imageFilesRepository = ServiceLocator.getInstance().getImageFilesRepository()
        importerRepository = ServiceLocator.getInstance().getImporterRepository()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.logDebug(logTag, "onMessageReceived: $remoteMessage")
        super.onMessageReceived(remoteMessage)

        // The payload is handled off the calling thread, so onMessageReceived returns right away
        // while the repository calls suspend inside the coroutine.
        scope.launch {
            val data = remoteMessage.data
            logMessageData(data)

            // In-app messages never reach event handling. While MainActivity is shown (busy) they are
            // dropped here; the app shows them itself.
            if (InappNotifications.isInappMessage(remoteMessage)) {
                // isBusy is checked only for in-app messages. When it returns true, no
                // notification is created, and the message is still kept out of event dispatch.
                if (!ServiceLocator.getInstance().isBusy()) {
                    InappNotifications.createNotification(applicationContext, remoteMessage)
                }
                return@launch
            }

            // SyneVik messages are passed to the library to display, and they skip the event
            // switch entirely.
            if (SyneVikExt.isSyneVikMessage(remoteMessage)) {
                SyneVik.showNotification(remoteMessage)
            } else {
                val event = data["event"]
                // A payload without an "event" key, or with an empty one, is dropped without any
                // handling.
                if (event.isNullOrEmpty()) return@launch

                if (imageProcessedEvent.equals(event, ignoreCase = true)) {
                    onImageProcessed(data)
                } else if (vehicleProcessedEvent.equals(event, ignoreCase = true)) {
                    // onVehicleProcessed and onVehicleImagesImported have no catch of their own,
                    // so their exceptions are recorded here. onVehicleUploadedToDms,
                    // resetBlockedVehicles and syncAppData get no such wrapper.
                    try {
                        onVehicleProcessed(data)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                } else if (vehicleUploadedEvent.equals(event, ignoreCase = true)) {
                    onVehicleUploadedToDms(data)
                } else if (imageProcessingFailedEvent.equals(event, ignoreCase = true)) {
                    onImageProcessingFailed(data)
                } else if (reUploadAndProcessEvent.equals(event, ignoreCase = true)) {
                    onVehicleReUploadAndProcess(data)
                } else if (reUploadEvent.equals(event, ignoreCase = true)) {
                    onVehicleReUpload(data)
                } else if (resetEvent.equals(event, ignoreCase = true)) {
                    onVehicleReset(data)
                } else if (resetAllEvent == event) {
                    resetBlockedVehicles()
                } else if (sendReportEvent.equals(event, ignoreCase = true)) {
                    ReportUploaderWorker.enqueue(this@MyFirebaseMessagingService)
                } else if (creditsLowEvent.equals(event, ignoreCase = true)) {
                    onCreditsLow(data)
                } else if (userSyncEvent.equals(event, ignoreCase = true)) {
                    syncAppData()
                } else if (vehicleImagesImportedEvent.equals(event, ignoreCase = true)) {
                    try {
                        onVehicleImagesImported(data)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                } else if (imageImportedEvent.equals(event, ignoreCase = true)) {
                    onImageImported(data)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.logDebug(logTag, "onNewToken() - token: $token")
        // A refreshed token only enqueues subscription work. The token value itself is logged but
        // not passed on.
        SubscribeWorker.enqueueSubscribeWork(this)
    }

    /**
     * Builds one multi-line log entry at warning level. For {event=image.processed, userId=u1} the
     * text is "image.processed: { \nkey: event, value: image.processed\nkey: userId, value: u1\n
     * }", so the event also appears among the entries. Without an event key, the text starts
     * directly with the entries.
     */
    private fun logMessageData(data: Map<String, String>) {
        val event = data["event"]
        val dataText = StringBuilder().apply {
            event?.let {
                append(it)
                append(": { \n")
            }
            if (data.entries.isNotEmpty()) {
                for ((key, value) in data.entries) {
                    append("key: ")
                    append(key)
                    append(", value: ")
                    append(value)
                    append("\n")
                }
            }
            append(" }")
        }
        Logger.logWarning(logTag, "onMessageReceived() - event: $dataText")
    }

    private suspend fun onImageProcessed(data: Map<String, String>) {
        try {
            val userId = data["userId"]
            val vehicleId = data["vehicleId"]
            val presetId = data["presetId"]
            val position = data["position"]
            // A missing position becomes -1, and a non-numeric one throws NumberFormatException
            // into the catch. Unlike the sibling handlers, this parse happens before the
            // required-key check.
            val pos = (position ?: "-1").toInt()
            var presetTargetId: String?
            var type: String?
            // Positions -4..0 are derived from the clear type
            if (Range.create(-4, 0).contains(pos)) {
                type = ClearType.fromPosition(pos)
                presetTargetId = type
            } else {
                presetTargetId = data["presetTargetId"]
                type = data["type"]
            }
            val imageId = data["imageId"]
            val path = data["path"]
            val derivedFromImageId = data["derivedFromImageId"]
            val derivePart = data["derivePart"]
            // toBoolean yields true only for "true" in any letter case. Any other text, or a
            // missing key, gives false.
            val staticImage = data.getOrDefault("staticImage", "false").toBoolean()
            val markersAvailable = data.getOrDefault("markersAvailable", "false").toBoolean()

            // Without these four keys the image is neither stored nor downloaded, and the method
            // returns without recording anything.
            if (userId == null || vehicleId == null || presetId == null || presetTargetId == null) return
            val imageFileEntity = ImageFileEntity(
                userId, vehicleId, presetId, presetTargetId, imageId, type, path,
                pos, ImageStatus.PROCESSED, derivedFromImageId, derivePart,
                if (staticImage) TargetType.STATIC else TargetType.fromClearType(type)
            )
            // Copying localPath from the existing row means the insert keeps the path of a file
            // that is already on the device.
            imageFilesRepository?.getImageFile(
                userId,
                vehicleId,
                presetId,
                presetTargetId
            )?.let { imageFile ->
                imageFileEntity.localPath = imageFile.localPath
            }
            imageFilesRepository?.insertImageFile(imageFileEntity)

            // When markers are available, the vehicle's images are synced instead of downloaded.
            // Otherwise, position 0 goes to the collage worker together with the entity, and every
            // other position triggers the general DownloadWorker, which receives no entity.
            if (markersAvailable) {
                SyncImagesWorker.enqueueSync(
                    applicationContext,
                    userId,
                    listOf(vehicleId),
                    true
                )
            } else {
                if (pos == 0) {
                    DownloadCollageWorker.enqueueDownload(this@MyFirebaseMessagingService, imageFileEntity)
                } else {
                    DownloadWorker.enqueueDownload(applicationContext)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private suspend fun onImageProcessingFailed(data: Map<String, String>) {
        try {
            val type = data["type"]
            val userId = data["userId"]
            val vehicleId = data["vehicleId"]
            val presetId = data["presetId"]
            var presetTargetId = data["presetTargetId"]
            // A "collage" type, in any letter case, forces the target key to "collage" whatever
            // presetTargetId the payload carries.
            if ("collage".equals(type, ignoreCase = true)) {
                presetTargetId = "collage"
            }
            val imageId = data["imageId"]
            val position = data["position"]
            val path = data["path"]
            val derivedFromImageId = data["derivedFromImageId"]
            val derivePart = data["derivePart"]
            val staticImage = data.getOrDefault("staticImage", "false").toBoolean()

            if (userId == null || vehicleId == null || presetId == null || presetTargetId == null) return
            // Parsed after the null check. A non-numeric position throws into the catch, which
            // records it, and nothing is stored.
            val pos = (position ?: "-1").toInt()

            // The entity is stored with status PROCESSING_FAILED. Its target type is STATIC when
            // flagged, and otherwise it is derived from the payload type.
            val imageFileEntity = ImageFileEntity(
                userId, vehicleId, presetId, presetTargetId, imageId, type, path, pos,
                ImageStatus.PROCESSING_FAILED, derivedFromImageId, derivePart,
                if (staticImage) TargetType.STATIC else TargetType.fromClearType(type)
            )
            imageFilesRepository?.getImageFile(
                userId,
                vehicleId,
                presetId,
                presetTargetId
            )?.let { imageFile ->
                imageFileEntity.localPath = imageFile.localPath
            }
            imageFilesRepository?.insertImageFile(imageFileEntity)
            // The lock covers both the read and the write. Without it, two failures for the same
            // vehicle could both read 2 and both write 3. With it, they end at 4.
            vehiclesRepository?.let { vehiclesRepository ->
                failedProcessingMutex.withLock {
                    val vehicle = vehiclesRepository.getVehicle(vehicleId)
                    // No local vehicle for the id means no counter change, but the failed image
                    // row has already been inserted.
                    vehicle?.let {
                        it.failedProcessing += 1
                        vehiclesRepository.updateVehicleEntity(it)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Takes no payload and leaves the choice of vehicles to reset to the repository.
     */
    private suspend fun resetBlockedVehicles() {
        vehiclesRepository?.resetBlockedVehicle()
    }

    private suspend fun onVehicleReUpload(data: Map<String, String>) {
        val vehicleId = data["vehicleId"]
        val userId = data["userId"]

        // A payload missing either id is ignored without logging.
        if (vehicleId != null && userId != null) {
            try {
                // Image statuses are reset before the vehicle status, and both happen before the
                // upload is queued, so the worker starts from reset records.
                imageFilesRepository?.resetVehicleStatus(userId, vehicleId)
                vehiclesRepository?.resetStatus(userId, vehicleId)

                UploadUseCase(
                    this@MyFirebaseMessagingService,
                    listOf(vehicleId)
                ).enqueueUploadOnly()

                Logger.logDebug(logTag, "onVehicleReUpload() - success")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Same two resets as the re-upload handlers, but no upload is queued. Failures here are
     * swallowed without being recorded.
     */
    private suspend fun onVehicleReset(data: Map<String, String>) {
        val vehicleId = data["vehicleId"]
        val userId = data["userId"]

        if (vehicleId != null && userId != null) {
            try {
                imageFilesRepository?.resetVehicleStatus(userId, vehicleId)
                vehiclesRepository?.resetStatus(userId, vehicleId)

                Logger.logDebug(logTag, "onVehicleReset() - success")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Resets image and vehicle status like onVehicleReUpload, then queues upload followed by
     * processing rather than upload alone. Exceptions are swallowed.
     */
    private suspend fun onVehicleReUploadAndProcess(data: Map<String, String>) {
        val vehicleId = data["vehicleId"]
        val userId = data["userId"]

        if (vehicleId != null && userId != null) {
            try {
                imageFilesRepository?.resetVehicleStatus(userId, vehicleId)
                vehiclesRepository?.resetStatus(userId, vehicleId)

                UploadUseCase(
                    this@MyFirebaseMessagingService,
                    listOf(vehicleId)
                ).enqueueUploadAndProcess()

                Logger.logDebug(logTag, "onVehicleReUploadAndProcess() - success")
            } catch (e: Exception) {
            }
        }
    }

    private fun onCreditsLow(data: Map<String, String>) {
        val creditsCount = data["creditsCount"]
        // The count is shown exactly as received, without parsing, so any non-empty text is
        // accepted. A missing or empty count posts nothing.
        if (!creditsCount.isNullOrEmpty()) {
            try {
                val title = getString(R.string.your_credits_are_about_to_expire)
                val message = String.format(
                    "%s: %s",
                    getString(R.string.credits_remaining),
                    creditsCount
                )
                // The remainder lies between 0 and 999_999_999, so adding 1 keeps the id between 1
                // and 1_000_000_000, inside Int range. A clock remainder of 123_456 gives id
                // 123_457. Two calls in the same millisecond share an id.
                val notifyId = (System.currentTimeMillis() % 1_000_000_000).toInt() + 1
                NotificationUI.showNotification(applicationContext, title, message, notifyId, null)
                Logger.logDebug(logTag, "onCreditsLow() - success")
            } catch (e: Exception) {
            }
        }
    }

    private fun syncAppData() {
        val workManager = WorkManager.getInstance(this)
        val sessionManager = ServiceLocator.getInstance().getSessionManager()
        // The session is looked up by the backend base address key and passed to the worker, which
        // receives no payload data.
        val session = sessionManager.get("https://api.backend.example/")
        SyncAppDataWorker.enqueue(workManager, session)
    }

    private suspend fun onVehicleUploadedToDms(data: Map<String, String>) {
        // userId and vehicleId are required. dmsId may be absent and is passed to the DMS lookup
        // as null.
        val userId = data["userId"] ?: return
        val vehicleId = data["vehicleId"] ?: return
        val dmsId = data["dmsId"]
        val statusCode = data["status"]

        val vehicle = vehiclesRepository?.getVehicle(userId, vehicleId)
        val dms = dmsRepository?.getConnectedDms(userId, dmsId)

        // The notification is posted only when both the local vehicle and a connected DMS are
        // found.
        if (vehicle == null || dms == null) return

        val title: String
        val body: String
        // The status is compared as text. "200" reports success, "412" a duplicate, "422" a
        // validation error. Any other value, including a missing status, shows the
        // scheduled/upload-error text without a VIN.
        when (statusCode) {
            "200" -> {
                title = "${getString(R.string.event_vehicle_uploaded)}: ${dms.name}"
                body = "VIN: ${vehicle.vin}"
            }
            "412" -> {
                title = "${getString(R.string.dms_upload_failed)} ${dms.name}"
                body = "VIN: ${vehicle.vin}\n${getString(R.string.dms_upload_duplicate)}"
            }
            "422" -> {
                title = "${getString(R.string.dms_upload_failed)} ${dms.name}"
                body = "VIN: ${vehicle.vin}\n${getString(R.string.validation_error)}"
            }
            else -> {
                title = "${getString(R.string.vehicle_upload_scheduled)} ${dms.name}"
                body = getString(R.string.upload_error)
            }
        }

        NotificationUI.showCameraNotification(applicationContext, userId, title, body, vehicleId)
    }

    private suspend fun onVehicleImagesImported(data: Map<String, String?>) {
        val status = data["status"]
        val vehicleId = data["vehicleId"]
        val userId = data["userId"]
        val importerId = data["importerId"]
        val vin = data["vin"]
        val responseError = data["error"]

        // With no matching importer, the titles below end in an empty name.
        val importer = importerRepository?.getConnectedImporter(userId, importerId)
        val body = String.format("VIN: %s", vin)

        // Only "200" counts as completed. Any other status, including none, goes to parsing the
        // error payload.
        if ("200" == status) {
            // A missing vehicleId throws here, and the exception is recorded by the catch in
            // onMessageReceived.
            vehiclesRepository?.updateImportStatus(vehicleId!!, "completed")
            val title = String.format(
                "%s %s",
                getString(R.string.importer_complete_body),
                importer?.name ?: ""
            )
            NotificationUI.showCameraNotification(applicationContext, userId!!, title, body, vehicleId!!)
        } else {
            // When the "error" entry is missing, Gson returns null, so the else branch marks the
            // import "not_available".
            val responseErrorModel = GsonBuilder().create().fromJson(responseError, ResponseError::class.java)
            // Code 412 marks the import "failed". Any other code, or an unparsable error, marks it
            // "not_available" and shows the image-unavailable title.
            if (responseErrorModel != null && responseErrorModel.code == 412) {
                vehiclesRepository!!.updateImportStatus(vehicleId!!, "failed")
                val title = String.format(
                    "%s %s",
                    getString(R.string.import_failed),
                    importer?.name ?: ""
                )
                NotificationUI.showCameraNotification(applicationContext, userId!!, title, body, vehicleId)
            } else {
                vehiclesRepository!!.updateImportStatus(vehicleId!!, "not_available")
                val title = getString(R.string.image_not_available)
                NotificationUI.showCameraNotification(applicationContext, userId!!, title, body, vehicleId)
            }
        }
    }

    private suspend fun onVehicleProcessed(map: Map<String, String?>) {
        val vehicleId = map["vehicleId"] ?: return
        val userId = map["userId"] ?: return
        // Missing counts default to 0, and non-numeric counts throw to the caller's catch.
        val completedProcessing = (map["completedProcessing"] ?: "0").toInt()
        val failedProcessing = (map["failedProcessing"] ?: "0").toInt()

        // This uses the single-argument lookup by vehicleId only, so userId is used only for the
        // sync request.
        val vehicle = vehiclesRepository?.getVehicle(vehicleId)
        if (vehicle != null) {
            vehicle.currentProcessingCount = completedProcessing
            vehicle.failedProcessing = failedProcessing
            // Any failure marks the vehicle failed. With completed 8 and failed 1 the status is
            // "failed", and with 8 and 0 it is "completed".
            vehicle.status = if (failedProcessing == 0) "completed" else "failed"
            vehiclesRepository?.updateVehicleEntity(vehicle)
        }

        // The sync is queued even when the vehicle is not stored locally.
        SyncImagesWorker.enqueueSync(applicationContext, userId, listOf(vehicleId), true)
    }

    private suspend fun onImageImported(map: Map<String, String>) {
        try {
            val type = map["type"]
            val userId = map["userId"]
            val vehicleId = map["vehicleId"]
            val presetId = map["presetId"]
            val presetTargetId = if ("collage".equals(type, ignoreCase = true)) {
                "collage"
            } else {
                map["presetTargetId"]
            }
            val imageId = map["imageId"]
            val position = map["position"]
            val path = map["path"]
            val derivedFromImageId = map["derivedFromImageId"]
            val derivePart = map["derivePart"]
            val staticImage = map.getOrDefault("staticImage", "false").toBoolean()

            if (userId == null || vehicleId == null || presetId == null || presetTargetId == null) return
            val pos = (position ?: "-1").toInt()

            // The entity is stored with status IMPORTED. The target type is REGULAR unless flagged
            // static, rather than derived from the type as in the processing handlers.
            val imageFileEntity = ImageFileEntity(
                userId, vehicleId, presetId, presetTargetId, imageId, type, path, pos,
                ImageStatus.IMPORTED, derivedFromImageId, derivePart,
                if (staticImage) TargetType.STATIC else TargetType.REGULAR
            )
            imageFilesRepository!!.getImageFile(
                userId,
                vehicleId,
                presetId,
                presetTargetId
            )?.let { imageFile ->
                imageFileEntity.localPath = imageFile.localPath
            }
            imageFilesRepository?.insertImageFile(imageFileEntity)

            // The vehicle is marked "importing" after the image row is saved.
            // onVehicleImagesImported later overwrites this status with the final result.
            vehiclesRepository?.let { vehiclesRepository ->
                val vehicle = vehiclesRepository.getVehicle(vehicleId)
                vehicle?.let {
                    it.importStatus = "importing"
                    vehiclesRepository.updateVehicleEntity(it)
                }
            }

            // Enqueue errors are swallowed here, so the stored image row and the vehicle status
            // update stay in place. Errors from earlier steps reach the outer catch and are
            // recorded.
            try {
                if (pos == 0) {
                    DownloadCollageWorker.enqueueDownload(this@MyFirebaseMessagingService, imageFileEntity)
                } else {
                    DownloadWorker.enqueueDownload(applicationContext)
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
