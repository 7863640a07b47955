/*
 * Connects the vehicle backend API with the local vehicle, image-file and user DAOs. Server calls
 * return Retrofit responses, which are mapped into Result values or status codes. A successful
 * fetch, update or creation is written locally together with a VehiclePresetEntity, whose preset
 * name is looked up through the camera preset repository. The vehicle list is exposed as paged
 * LiveData: getVehicles builds the pager on a coroutine and posts it to a source that feeds one
 * mediator, so every call returns the same LiveData instance. Processing is tracked by moving
 * image rows between ImageStatus values and keeping each vehicle's status string and processing
 * count in step with them.
 */
package com.obmenix.catchapp.repository

import android.content.SharedPreferences
import android.location.Location
import android.security.keystore.UserNotAuthenticatedException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.adapter.vehicle.VehiclesBoundaryCallback
import com.obmenix.catchapp.adapter.vehicle.VehiclesResult
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.VehiclePresetEntity
import com.obmenix.catchapp.db.relation.VehicleWithFile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.ImageModel
import com.obmenix.catchapp.network.model.error.ResponseError
import com.obmenix.catchapp.network.model.vehicle.Vehicle
import com.obmenix.catchapp.network.model.vehicle.VehicleImageParams
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.util.FileExtensions
import com.google.common.io.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The three DAOs below are read from the ServiceLocator database when the repository is
 * constructed, so the locator must already hold its database at that point.
 */
class VehiclesRepository(
    private val userRepository: UserRepository,
    private val cameraPresetRepository: CameraPresetRepository,
    private val profilesRepository: ProfilesRepository,
    private val apiService: ApiService,
    private val prefs: SharedPreferences,
) {
    private val TAG: String = VehiclesRepository::class.java.name

    private val vehicleDao = ServiceLocator.getInstance().getDatabase().vehicleDao()
    private val userDao = ServiceLocator.getInstance().getDatabase().userDao()
    private val imageFileDao = ServiceLocator.getInstance().getDatabase().imageFileDao()

    /**
     * mediatorResult is what getVehicles returns, and resultSource is the only source it relays.
     * Each VehiclesResult posted by getVehicles therefore reaches observers of this single
     * mediator instance.
     */
    private val mediatorResult = MediatorLiveData<VehiclesResult>()
    private val resultSource = MutableLiveData<VehiclesResult>()

    init {
        // The relay uses postValue, which hands the value to the main thread asynchronously, so
        // observers see it after the current main-thread task.
        mediatorResult.addSource(resultSource) {
            mediatorResult.postValue(it)
        }
    }

    /**
     * Chooses between two DAO data sources. A non-empty query is wrapped in SQL LIKE wildcards, so
     * "ab" becomes "%ab%". A null or empty query uses the unfiltered source. Both receive the same
     * status arguments: UPLOADING, the PROCESSING/PROCESSED list and PROCESSING_FAILED.
     */
    private fun createDataSourceFactory(query: String?): DataSource.Factory<Int, VehicleWithFile> {
        val statuses = listOf(ImageStatus.PROCESSING, ImageStatus.PROCESSED)

        return if (!query.isNullOrEmpty()) {
            vehicleDao.getVehiclesWithFilesDataSource(
                "%$query%", ImageStatus.UPLOADING, statuses, ImageStatus.PROCESSING_FAILED
            )
        } else {
            vehicleDao.getVehiclesWithFilesDataSource(
                ImageStatus.UPLOADING, statuses, ImageStatus.PROCESSING_FAILED
            )
        }
    }

    suspend fun getVehiclePreset(userId: String, vehicleId: String) =
        vehicleDao.getVehiclePreset(userId, vehicleId)

    fun getVehiclePresetLiveData(userId: String?, vehicleId: String?) =
        vehicleDao.getVehiclePresetLiveData(userId, vehicleId)

    /**
     * Maps the server vehicle to a VehicleEntity without storing it. A 2xx answer with a body
     * gives the entity. A 2xx answer without a body and a 404 both give a success holding null, so
     * callers tell "not found" apart from errors by the null value. Any other code gives
     * ERROR_LOADING_VEHICLES, as does any exception, including the NullPointerException from a
     * null userId or vehicleId.
     */
    suspend fun getVehicleResultFromServer(userId: String?, vehicleId: String?): Result<VehicleEntity> =
        try {
            val response = apiService.getVehicle(userId!!, vehicleId!!)
            if (response.isSuccessful) {
                response.body()?.let {
                    Result.success(VehicleEntity(it))
                } ?: Result.success(null)
            } else if (response.code() == 404) {
                Result.success(null)
            } else {
                Result.errorWithCode(StatusCode.ERROR_LOADING_VEHICLES)
            }
        } catch (ex: Exception) {
            Logger.logInfo(TAG, "getVehicleFromServer() - error: " + ex.message)
            Result.errorWithCode(StatusCode.ERROR_LOADING_VEHICLES)
        }

    /**
     * Returns the shared mediator at once, and the paged list arrives later when the launched
     * coroutine posts it. Each call builds a fresh LivePagedListBuilder and replaces the
     * mediator's value, so an observer attached earlier switches to the list for the new query.
     */
    fun getVehicles(
        query: String?,
        boundaryCallback: VehiclesBoundaryCallback,
        coroutineScope: CoroutineScope
    ): LiveData<VehiclesResult> {

        coroutineScope.launch {
            val data = createDataSourceFactory(query)
            // Whatever the boundary callback's getErrors returns travels with the paged list
            // inside the same VehiclesResult.
            val errors = boundaryCallback.getErrors()

            // Placeholders are on, and the initial load hint, page size and prefetch distance are
            // all 10. The first load therefore asks for 10 rows, and the next page is requested
            // once the user comes within 10 rows of the loaded end.
            val config = PagedList.Config.Builder().setEnablePlaceholders(true)
                .setInitialLoadSizeHint(10).setPageSize(10).setPrefetchDistance(10).build()

            val pagedList =
                LivePagedListBuilder(data, config).setBoundaryCallback(boundaryCallback).build()

            resultSource.postValue(VehiclesResult(pagedList, errors))
        }

        return mediatorResult
    }

    suspend fun getVehiclesByIds(userId: String, vehicleIds: Array<String>) =
        vehicleDao.getVehicles(userId, vehicleIds)

    /**
     * For each target in the preset that is marked to use a static file, copies that file to the
     * vehicle's target image location and records an ImageFileEntity with status DOWNLOADED.
     * Targets are handled independently: a null destination, a directory or file that can't be
     * created, a null source path or an exception skips only that target and moves on to the next
     * one.
     */
    suspend fun populateStaticImagesForVehicle(
        vehicleId: String,
        preset: CameraPresetEntity
    ) {
        val vehicle = getVehicle(vehicleId)

        preset.targets.filter { it.isUseStaticFile }.forEach { target ->
            try {
                val file = target.staticFileLocalPath?.let { File(it) }
                val imageFile = ImageFileEntity(target, vehicle, ImageStatus.DOWNLOADED)
                // The preset's static path is kept as the image url, while localPath is set only
                // after Files.copy returns. The inserted row therefore refers to the copied file.
                imageFile.url = target.staticFilePath
                val newFile = FileExtensions.getTargetImageFile(imageFile)
                Logger.logDebug(
                    TAG,
                    "populateStaticImagesForVehicle() - " +
                            "targetFilePath: ${file?.absolutePath} " +
                            "newFilePath: ${newFile?.absolutePath}"
                )
                if (newFile == null) return@forEach
                // The parent directory must either exist or be created by mkdirs; if neither
                // holds, the target is skipped before any file is made.
                if (newFile.parentFile?.exists() != true && newFile.parentFile?.mkdirs() != true) {
                    return@forEach
                }
                // Skips the target when the destination is absent and can't be created, or when
                // there is no source path. Files.copy then overwrites the destination with the
                // source bytes.
                if ((!newFile.exists() && !newFile.createNewFile()) || file == null) {
                    return@forEach
                }
                Files.copy(file, newFile)
                imageFile.localPath = newFile.absolutePath
                imageFileDao.insertStaticImage(imageFile)
            } catch (ex: Exception) {
                Logger.logInfo(
                    TAG, "populateStaticImagesForVehicle() - ${ex.message}"
                )
            }
        }
    }

    /**
     * Asks the server to process the single image stored locally for this vehicle, preset, target
     * and camera position. If there is no local row or its imageId is null or empty, nothing is
     * sent and ERROR_PROCESSING_IMAGES is returned. The same code covers answers other than 200 or
     * 422 and any exception. The success value is 0 in every case.
     */
    suspend fun processImage(
        userId: String, vehicleId: String, presetId: String?, targetId: String,
        cameraPosition: Int, force: Boolean
    ): Result<Int> {
        try {
            val file = getImageFile(userId, vehicleId, presetId, targetId, cameraPosition)
            val imageId = file?.imageId

            if (imageId.isNullOrEmpty()) {
                return Result.errorWithCode(StatusCode.ERROR_PROCESSING_IMAGES)
            }

            val response = apiService.processImage(userId, imageId, force)
            response.body()?.close()
            return when (response.code()) {
                // 422 is treated as success, just like 200. The body, when there is one, is closed,
                // which releases the connection.
                200, 422 -> {
                    Result.success(0)
                }
                else -> {
                    Result.errorWithCode(StatusCode.ERROR_PROCESSING_IMAGES)
                }
            }
        } catch (ex: Exception) {
            Logger.logDebug(TAG, "processImage() - error: " + ex.message)
            return Result.errorWithCode(StatusCode.ERROR_PROCESSING_IMAGES)
        }
    }

    /**
     * 200 and 422 give success(0). 400 is set apart with ERROR_DO_NOT_RETRY, and every other code
     * gives VEHICLE_PROCESSING_FAILED. Both error forms carry the HTTP code.
     */
    suspend fun processVehicle(userId: String, vehicleId: String, force: Boolean): Result<Int> {
        // response is declared outside the try so the catch can report its code. If the call
        // itself threw, response is still null and the code reported is 0.
        var response: Response<*>? = null
        return try {
            response = apiService.processVehicle(userId, vehicleId, force)
            (response.body() as? ResponseBody)?.close()
            when (response.code()) {
                200, 422 -> {
                    Result.success(0)
                }
                400 -> {
                    Result.errorFull(null, response.code(), StatusCode.ERROR_DO_NOT_RETRY, null)
                }
                else -> Result.errorFull(
                    null,
                    response.code(),
                    StatusCode.VEHICLE_PROCESSING_FAILED,
                    null
                )
            }
        } catch (ex: Exception) {
            Logger.logInfo(TAG, "processVehicle() - error: " + ex.message)
            Result.errorFull(null, response?.code() ?: 0, StatusCode.VEHICLE_PROCESSING_FAILED, null)
        }
    }

    /**
     * Image rows in PROCESSING or UPLOADING are reset first, then the vehicle rows. The DAO
     * queries decide what counts as blocked.
     */
    suspend fun resetBlockedVehicle() {
        imageFileDao.resetBlockedImages(listOf(ImageStatus.PROCESSING, ImageStatus.UPLOADING))
        vehicleDao.resetBlockedVehicles()
    }

    /**
     * Sets the vehicle back to "unprocessed" with a processing count of 0. Because this function
     * is not suspend, the DAO call runs on the caller's thread.
     */
    fun resetStatus(userId: String, vehicleId: String) {
        vehicleDao.resetStatus(userId, vehicleId, "unprocessed", 0)
    }

    suspend fun setUploadingStatus(vehicleIds: List<String>, force: Boolean) =
        vehicleDao.setUploadingStatus(vehicleIds, force)

    suspend fun updateImportStatus(vehicleId: String, importStatus: String) {
        vehicleDao.updateImportStatus(vehicleId, importStatus)
    }

    /**
     * Sends the changed fields to the server. Only when the server answers 2xx with a body does it
     * replace the local vehicle row and its preset link with the server's version. The raw
     * response is returned in every case, so callers read error codes themselves. Network
     * exceptions propagate.
     */
    suspend fun updateVehicle(
        oldVehicle: VehicleEntity,
        vehicleInfo: Map<String, Any>
    ): Response<Vehicle> {
        val response = apiService.updateVehicle(oldVehicle.userId, oldVehicle.id, vehicleInfo)
        if (response.isSuccessful && response.body() != null) {
            val vehicle = response.body()!!
            val info = vehicle.vehicleInfo
            val data = VehicleEntity(vehicle)

            // If the preset can't be found locally, the preset name is stored as an empty string
            // and the update still goes ahead.
            val presetName = cameraPresetRepository.getPreset(
                data.userId, info.presetId, info.profileId
            )?.name ?: ""
            vehicleDao.insertVehiclesWithFiles(
                data.userId, listOf(data),
                listOf(VehiclePresetEntity(data.userId, data.id, info.presetId, presetName))
            )
        }

        return response
    }

    suspend fun updateVehicleEntity(vehicle: VehicleEntity) {
        vehicleDao.updateVehicle(vehicle)
    }

    /**
     * A count of 3 gives "pending", while 0 or a negative count gives "unprocessed". The count is
     * stored exactly as passed.
     */
    suspend fun updateVehicleStatus(
        vehicleId: String,
        countOnProcessing: Int
    ) {
        vehicleDao.updateVehicleStatus(
            vehicleId,
            if (countOnProcessing > 0) "pending" else "unprocessed",
            countOnProcessing
        )
    }

    /**
     * Marks the images to be processed, writes the vehicle status from their number, and returns
     * that number. With force, the vehicle's images in DOWNLOADED, PROCESSED, PROCESSING_FAILED or
     * IMPORTED move to PROCESSING, and the vehicle becomes "pending" even when the count is 0.
     * Without force, images in the listed statuses move to UPLOADING, narrowed to one target and
     * camera position when both are given.
     */
    suspend fun updateVehicleStatus(
        userId: String,
        vehicleId: String,
        presetId: String,
        targetId: String?,
        cameraPosition: Int?,
        force: Boolean
    ): Int {
        val vehicleToProcess =
            if (force) {
                // The images are read before the update, so the count reflects the rows as they
                // were. getVehicleImages filters by both vehicle and preset.
                val imageFiles = getVehicleImages(vehicleId, presetId)
                imageFileDao.update(
                    userId,
                    vehicleId,
                    ImageStatus.PROCESSING,
                    listOf(
                        ImageStatus.DOWNLOADED,
                        ImageStatus.PROCESSED,
                        ImageStatus.PROCESSING_FAILED,
                        ImageStatus.IMPORTED
                    )
                )
                imageFiles.size
            } else {
                val statuses = listOf(
                    ImageStatus.DEFAULT, ImageStatus.UPLOADING,
                    ImageStatus.UPLOADED, ImageStatus.PROCESSING,
                    ImageStatus.PROCESSED, ImageStatus.IMPORTED
                )

                // The narrow path needs both targetId and cameraPosition to be non-null. If only
                // one of them is given, the update covers the whole preset.
                if (targetId != null && cameraPosition != null) {
                    val imageFiles = getImagesByStatus(
                        userId, statuses, vehicleId, presetId, targetId, cameraPosition
                    )
                    imageFileDao.update(
                        userId, vehicleId, presetId,
                        targetId, cameraPosition, statuses, ImageStatus.UPLOADING
                    )
                    imageFiles.size
                } else {
                    val imageFiles =
                        getImagesByStatus(userId, statuses, vehicleId, presetId, null, null)
                    imageFileDao.update(
                        userId, vehicleId, presetId, ImageStatus.UPLOADING, statuses
                    )
                    imageFiles.size
                }
            }

        // For example, force false with 2 matching images writes "pending" with count 2, and no
        // matches writes "unprocessed" with 0.
        vehicleDao.updateVehicleStatus(
            vehicleId,
            if (force || vehicleToProcess > 0) "pending"
            else "unprocessed",
            vehicleToProcess
        )

        return vehicleToProcess
    }

    /**
     * Lowers the stored processing count by one, never below zero, and returns the new count: 3
     * becomes 2, and 0 stays 0. If the vehicle is missing, nothing is written and 0 is returned.
     */
    suspend fun updateVehicleStatus(vehicleId: String): Int {
        val vehicle = vehicleDao.getVehicle(vehicleId)

        return vehicle?.apply {
            currentProcessingCount =
                (vehicle.currentProcessingCount - 1).coerceAtLeast(0)
            vehicleDao.updateVehicle(vehicle)
        }?.currentProcessingCount ?: 0
    }

    suspend fun getBodyTypes() = apiService.bodyTypes()

    /**
     * Asks the server to copy vehicleId under the given VIN, forcing the given profileId. A 2xx
     * answer returns the body. An IOException is rethrown wrapped in a RuntimeException. Any other
     * non-2xx answer gives the "Can't copy vehicle" message error.
     */
    suspend fun copyVehicle(
        userId: String?,
        vin: String,
        presetName: String,
        profileName: String,
        profileId: String,
        vehicleId: String
    ): Result<VehicleInfo?> {

        try {
            val map = hashMapOf(
                "vin" to vin,
                "forceProfileId" to profileId,
                "copyVehicleId" to vehicleId
            )

            val response = apiService.copyVehicle(userId!!, map)
            if (response.isSuccessful) {
                return Result.success(response.body())
            }

        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        return Result.errorMessage("Can't copy vehicle")
    }

    /**
     * Uploads one image as multipart: the file goes in part "image" under its own file name, and
     * form fields carry the preset target id, the name and the transparent flag as "true" or
     * "false". A non-2xx answer gives errorWithCode(1). Exceptions from the call, and the
     * NullPointerException from a null userId, are not caught here.
     */
    suspend fun createAndUploadImage(
        userId: String?,
        id: String, imageInfo: VehicleImageParams, file: File, transparent: Boolean
    ): Result<ImageModel?> {
        Logger.logDebug(TAG, "createAndUploadImage()")
        val requestFile = file.asRequestBody("image/*".toMediaType())

        // MultipartBody.Part is used to send also the actual file name
        val body = MultipartBody.Part.createFormData(
            "image", file.name, requestFile
        )

        val imagePresetTargetId =
            imageInfo.presetTargetId.toRequestBody(MultipartBody.FORM)
        val name = imageInfo.name.toRequestBody(MultipartBody.FORM)
        val shouldProcess = transparent.toString().toRequestBody(MultipartBody.FORM)

        val response = apiService.createAndUploadVehicleImage(
            userId!!, id, shouldProcess, imagePresetTargetId, name, body
        )

        if (response.isSuccessful) {
            Logger.logDebug(TAG, response.body()?.toString() ?: "")
            return Result.success(response.body())
        } else {
            Logger.logInfo(TAG, "addImageFile() - error: " + response.message())
            return Result.errorWithCode(1)
        }
    }

    /**
     * This helper and the two panorama helpers report only whether the server answered 2xx. Any
     * exception, including one from a null id, gives false. The panorama calls differ only in
     * their processType value.
     */
    suspend fun createGifForVehicle(userId: String?, id: String?) = try {
        val response = apiService.createGif(userId!!, id!!)
        response.isSuccessful
    } catch (e: Exception) {
        false
    }

    suspend fun createPanoramaBack(userId: String?, id: String?) = try {
        val response = apiService.createPanorama(
            userId!!, id!!, hashMapOf("processType" to "panorama_back")
        )
        response.isSuccessful
    } catch (e: Exception) {
        false
    }

    suspend fun createPanoramaFront(userId: String?, id: String?) = try {
        val response = apiService.createPanorama(
            userId!!, id!!, hashMapOf("processType" to "panorama_front")
        )
        response.isSuccessful
    } catch (e: Exception) {
        false
    }

    /**
     * Sends a new vehicle as multipart form fields. On success it stores the vehicle locally with
     * its preset link and copies the preset's static images. The user is read locally and then
     * fetched again from the server by id. If either is missing, a UserNotAuthenticatedException
     * is thrown, and the catch turns it into a message error like any other exception.
     */
    suspend fun createVehicle(
        vehicleInfo: VehicleInfo,
        filePath: String?,
        location: Location?
    ): Result<VehicleInfo?> {
        Logger.logDebug(TAG, "createVehicle()")
        try {
            val userInfo = userRepository.getUserBlocking() ?: throw UserNotAuthenticatedException()
            val user = userRepository.fetchUser(userInfo.id) ?: throw UserNotAuthenticatedException()
            val profiles = profilesRepository.getProfileGroups()
            val vin = vehicleInfo.vin
            val vinBody = vin.toRequestBody(MultipartBody.FORM)
            var externalIdBody: RequestBody? = null
            var dmsIdBody: RequestBody? = null

            // External and DMS ids are set only when exactly one profile group exists. With zero
            // groups or several, both stay null.
            if (profiles.size == 1) {
                vehicleInfo.externalId?.let {
                    externalIdBody = it.toRequestBody(MultipartBody.FORM)
                }

                vehicleInfo.dmsId?.let {
                    dmsIdBody = it.toRequestBody(MultipartBody.FORM)
                }
            }

            var bodyTypeIdBody: RequestBody? = null
            // An empty body type id is treated the same as a missing one.
            vehicleInfo.vehicleBodyTypeId?.let { bodyTypeId ->
                if (bodyTypeId.isNotEmpty()) {
                    bodyTypeIdBody = bodyTypeId.toString().toRequestBody(MultipartBody.FORM)
                }
            }

            var geoLocationLatitudeBody: RequestBody? = null
            var geoLocationLongitudeBody: RequestBody? = null
            // Coordinates are included only when a location was passed and the locally stored user
            // has geolocation enabled; the flag is not taken from the freshly fetched user.
            if (userInfo.isGeoLocationEnabled && location != null) {
                geoLocationLatitudeBody = location.latitude.toString()
                    .toRequestBody(MultipartBody.FORM)
                geoLocationLongitudeBody = location.longitude.toString()
                    .toRequestBody(MultipartBody.FORM)
            }

            var filePart: MultipartBody.Part? = null
            // If the path points to a file that doesn't exist, it is ignored and the vehicle is
            // created without a "files" part.
            filePath?.let {
                if (File(it).exists()) {
                    val file = File(it)
                    val requestFile = file.asRequestBody("image/*".toMediaType())
                    filePart = MultipartBody.Part.createFormData(
                        "files", file.name, requestFile
                    )
                }
            }

            val response = apiService.createVehicle(
                user.id,
                vinBody,
                externalIdBody,
                dmsIdBody,
                bodyTypeIdBody,
                geoLocationLatitudeBody,
                geoLocationLongitudeBody,
                filePart
            )

            if (response.isSuccessful && response.body() != null) {
                val result = response.body()!!
                val data = VehicleEntity(user.id, result)

                val preset = cameraPresetRepository.getPreset(
                    user.id, result.presetId, result.profileId
                )
                vehicleDao.insertVehiclesWithFiles(
                    user.id, listOf(data), listOf(
                        VehiclePresetEntity(user.id, data.id, result.presetId, preset?.name ?: "")
                    )
                )
                // Static images are copied only after the vehicle row is inserted, because
                // populateStaticImagesForVehicle looks the vehicle up by id. With no local preset,
                // this step is skipped.
                preset?.let { populateStaticImagesForVehicle(data.id, it) }

                return Result.success(result)
            }

            // A 403 becomes code 21. Every other failure passes the HTTP status itself as the
            // error code, so 500 gives errorWithCode(500).
            if (response.code() == 403) {
                return Result.errorWithCode(21)
            }

            return Result.errorWithCode(response.code())
        } catch (ex: Exception) {
            return Result.errorMessage(ex.message)
        }
    }

    /**
     * Only a VIN of exactly 17 characters is sent. A null VIN or one with, for example, 16
     * characters returns ERROR_INVALID_VIN without any request. On failure, the error body is
     * parsed for a server error code (0 when absent), which is returned with the HTTP code and
     * message. Exceptions are not caught.
     */
    suspend fun decodeVin(userId: String, vin: String?) =
        if (vin == null || vin.length != 17) {
            Result.errorWithCode(StatusCode.ERROR_INVALID_VIN)
        } else {
            val response = apiService.vinDecode(userId, mapOf("vin" to vin))
            if (response.isSuccessful) {
                Result.success(response.body())
            } else {
                val errorResp = response.errorBody()?.let {
                    ResponseError.toResponseError(
                        it
                    )
                }
                Result.errorFull(
                    null,
                    response.code(),
                    errorResp?.errorCode ?: 0,
                    response.message()
                )
            }
        }

    /**
     * Null or empty ids return OK without sending a request. A missing local user or a null
     * vehicleId throws out of this method, because only IOException is caught.
     */
    suspend fun deleteVehicleImagesOnBackend(
        vehicleId: String?,
        ids: List<String>?
    ): Int {

        if (ids.isNullOrEmpty()) {
            return StatusCode.OK
        }

        val map = HashMap<String, List<String>>().apply {
            put("imageIds", ids)
        }

        try {
            val user = userDao.userBlocking()!!
            val response = apiService.deleteVehicleImages(user.id, vehicleId!!, map)
            response.body()?.close()
            return if (response.isSuccessful) {
                StatusCode.OK
            } else {
                StatusCode.ERROR_DELETING_IMAGE_ON_SERVER
            }
        } catch (ioe: IOException) {
            Logger.logInfo(TAG, "deleteVehicleImages() - error: " + ioe.message)
            return StatusCode.ERROR_DELETING_IMAGE_ON_SERVER
        }
    }

    suspend fun deleteVehicle(userId: String, vehicleId: String) {
        vehicleDao.deleteVehiclesWithFiles(userId, listOf(vehicleId))
    }

    /**
     * Sends all selected vehicle ids in one request and returns the vehicles that were not
     * deleted. On 2xx or 404, each id listed under "deleted" has its picture folder and local rows
     * removed. On any other code, the full selection is returned as a success. Only an exception
     * gives ERROR_DELETING_VEHICLES.
     */
    suspend fun deleteVehicles(selectedVehicles: MutableMap<String, VehicleEntity>): Result<List<VehicleEntity>> =
        try {
            val user = userDao.userBlocking() ?: throw UserNotAuthenticatedException()
            val picturesDir = ServiceLocator.getInstance().getPicturesDir()
            val list = mutableListOf<VehicleEntity>()
            val ids = mutableListOf<String>()

            selectedVehicles.entries.forEach {
                // The map key, not the entity's own id, is what gets sent to the server. The
                // returned list, however, is filtered by entity id.
                it.value?.apply {
                    ids.add(it.key)
                    list.add(this)
                } ?: run { }
            }

            val map = hashMapOf<String, List<String>>().apply { put("vehicleIds", ids) }

            val response = apiService.deleteVehicle(user.id, map)

            // A 404 is handled like a 2xx. Only ids listed under "deleted" are removed locally. If
            // the body is missing, nothing is removed.
            if (response.code() in 200..299 || response.code() == 404) {
                val deletedIds = response.body()?.get("deleted") ?: ArrayList()
                deletedIds.forEach {
                    // Each vehicle's pictures sit in a folder named by its id, nested inside a
                    // folder with the same name under the pictures directory. For example, id "v1"
                    // gives picturesDir/v1/v1.
                    FileExtensions.deleteFileRecursively(
                        File(picturesDir, "$it${File.separator}$it")
                    )
                }

                vehicleDao.deleteVehiclesWithFiles(user.id, deletedIds)
                list.removeAll { deletedIds.contains(it.id) }
            }

            Result.success(list)
        } catch (ex: Exception) {
            Logger.logInfo(TAG, "deleteVehicles() - error: " + ex.message)
            Result.errorWithCode(StatusCode.ERROR_DELETING_VEHICLES)
        }


    /**
     * Fetches the ids of vehicles deleted on the server since the last check and removes them
     * locally, then stores the current time as the new check point. The time sent is formatted in
     * UTC as yyyy-MM-dd'T'HH:mm:ss. A non-2xx answer returns without moving the check point, so
     * the next run asks again from the same time.
     */
    suspend fun deleteVehiclesDeletedOnServer() {
        // When no timestamp is stored yet, the fallback is today at hour 0 and minute 0 in the
        // device time zone. Seconds and milliseconds keep their current values.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        var lastCheckedDate: String
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            // The two-second sleep blocks the coroutine's thread. An interrupt ends the method
            // through the InterruptedException catch.
            TimeUnit.SECONDS.sleep(2)
            val user = userDao.userBlocking()
            // The earliest created date among local vehicles, or a fixed calendar date when there
            // are none, is used only if the stored timestamp is exactly 0.
            var date = vehicleDao.minCreatedDate()

            if (date == null) {
                val defaultCalendar = Calendar.getInstance()
                defaultCalendar.set(2020, Calendar.FEBRUARY, 1)
                date = defaultCalendar.time
            }

            val millis =
                prefs.getLong("lastCheckedDeleteVehiclesTimestamp", calendar.timeInMillis)
            lastCheckedDate = sdf.format(Date(if (millis == 0L) date.time else millis))
            // A null local user throws a NullPointerException here. Neither catch handles it, so
            // it propagates to the caller.
            val response = apiService.getDeletedVehicles(user!!.id, lastCheckedDate)
            Logger.logWarning(TAG, "lastCheckedDate: $lastCheckedDate")
            if (response.isSuccessful) {
                // A successful answer with no body deletes nothing but still advances the stored
                // timestamp.
                response.body()?.let {
                    vehicleDao.deleteVehicles(user.id, it)
                }

                prefs.edit()
                    .putLong("lastCheckedDeleteVehiclesTimestamp", System.currentTimeMillis())
                    .apply()
            } else {
                return
            }
            Logger.logDebug(TAG, "deleteVehiclesDeletedOnServer() - finished")
        } catch (ioe: IOException) {
            Logger.logInfo(TAG, "deleteVehiclesDeletedOnServer() - error: " + ioe.message)
        } catch (ie: InterruptedException) {
            Logger.logInfo(TAG, "deleteVehiclesDeletedOnServer() - error: " + ie.message)
        }
    }

    suspend fun getImageFile(
        userId: String, vehicleId: String, presetId: String?, targetId: String, cameraPosition: Int
    ) =
        imageFileDao.getImageFile(userId, vehicleId, presetId, targetId, cameraPosition)

    suspend fun getVehicleImages(vehicleId: String, presetId: String?) =
        imageFileDao.getVehicleImages(vehicleId, presetId)

    /**
     * The narrower DAO query is used only when both targetId and cameraPosition are given.
     * Otherwise the query covers every image of the vehicle and preset in the given statuses.
     */
    suspend fun getImagesByStatus(
        userId: String, status: List<ImageStatus>, vehicleId: String,
        presetId: String, targetId: String?, cameraPosition: Int?
    ) =
        if (targetId != null && cameraPosition != null) {
            imageFileDao.getByStatus(userId, status, vehicleId, presetId, targetId, cameraPosition)
        } else {
            imageFileDao.getByStatus(userId, status, vehicleId, presetId)
        }

    suspend fun getNotCompletedVehicles(vehicleIds: List<String>) =
        vehicleDao.getNotCompletedVehicles(vehicleIds)

    suspend fun getVehicle(userId: String, vehicleId: String): VehicleEntity? =
        vehicleDao.getVehicle(userId, vehicleId)

    suspend fun getVehicle(vehicleId: String): VehicleEntity? =
        vehicleDao.getVehicle(vehicleId)

    /** The server's vehicle, with the VIN decode information that the local row doesn't keep. */
    suspend fun getVehicleInfo(userId: String?, vehicleId: String?): Vehicle? = try {
        // A non-2xx answer yields a null body, so failures and IOExceptions both return null.
        // Other exceptions, such as the one from a null id, propagate.
        apiService.getVehicle(userId!!, vehicleId!!).body()
    } catch (e: IOException) {
        Logger.logInfo(TAG, "getVehicleInfo() - error: " + e.message)
        null
    }

    /**
     * Fetches the vehicle and stores it with its preset link, returning the stored entity. A null
     * profile id is replaced by the literal "DEFAULT_PROFILE_ID", but only for the preset lookup.
     * Non-2xx answers, a missing body or vehicleInfo, and any exception all give null.
     */
    suspend fun getVehicleFromServer(userId: String?, vehicleId: String?): VehicleEntity? {
        try {
            val response = apiService.getVehicle(userId!!, vehicleId!!)
            if (response.isSuccessful && response.body() != null) {
                val vehicle = response.body()
                vehicle?.vehicleInfo?.let { vehicleInfo ->
                    val profileId = vehicleInfo.profileId ?: "DEFAULT_PROFILE_ID"
                    val presetName =
                        cameraPresetRepository.getPreset(
                            userId, vehicleInfo.presetId, profileId
                        )?.name ?: ""

                    val data = VehicleEntity(vehicle)
                    vehicleDao.insertVehiclesWithFiles(
                        userId, listOf(data),
                        listOf(
                            VehiclePresetEntity(
                                data.userId, data.id, vehicleInfo.presetId, presetName
                            )
                        )
                    )
                    return data
                }
            }
        } catch (ex: Exception) {
            Logger.logInfo(TAG, "getVehicleFromServer() - error: " + ex.message)
        }
        return null
    }

    /**
     * Loads image models from the server for the locally stored user. A non-2xx answer gives
     * errorWithCode(1). Exceptions and a missing local user propagate.
     */
    suspend fun getVehicleImages(vehicleId: String?): Result<List<ImageModel>> {
        Logger.logDebug(TAG, "getVehicleImages()")
        val user = userDao.userBlocking()!!
        val response = apiService.getVehicleImagesSuspend(user.id, vehicleId!!)
        if (response.isSuccessful) {
            return Result.success(response.body())
        }
        Logger.logInfo(TAG, "getVehicleImages() - error:" + response.message())
        return Result.errorWithCode(1)
    }

    /**
     * Because this function is not suspend, it returns the DAO's LiveData directly, passing
     * UPLOADING, PROCESSING and PROCESSING_FAILED to its query.
     */
    fun getVehicleLiveData(userId: String?, vehicleId: String) =
        vehicleDao.getVehicleLiveData(
            userId, vehicleId,
            ImageStatus.UPLOADING, ImageStatus.PROCESSING, ImageStatus.PROCESSING_FAILED
        )
}
