/*
 * Runs the camera screen for a single vehicle: it loads that vehicle's camera preset, user
 * settings and equipment, fetches any missing static or fillable target images, and exposes the
 * preset's targets and images as LiveData. The user stream drives the vehicle lookup, and
 * CustomLiveData merges user, vehicle, preset and equipment map into query parameters, so any
 * change re-runs the targets-with-images query. At construction a background coroutine loads the
 * data, fetches equipment and downloads missing images, in that order. Most one-shot operations
 * run in viewModelScope on Dispatchers.IO and answer through a ResultCallback or a suspend return.
 * A posted preset reaches both the combiner and the presetId flow.
 */
package com.obmenix.catchapp.viewmodel

import android.os.Bundle
import android.util.Range
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.db.relation.TargetItem
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.db.relation.UserSettingsAndVehicleFeatures
import com.obmenix.catchapp.db.relation.VehicleWithFile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.MemoryCash
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.DmsRepository
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.ProfilesRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.util.FileExtensions
import com.obmenix.catchapp.util.NetworkStatusInfo
import com.obmenix.catchapp.viewmodel.custom.TargetAndImagesParams
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.AtomicDouble
import java.io.File
import java.io.IOException
import java.util.TreeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One instance serves one vehicleId for its whole life; Factory supplies the id, and every
 * repository call below is scoped to it.
 */
class CameraViewModel(val vehicleId: String) : ViewModel() {
    private val userRepository: UserRepository
    private val cameraPresetRepository: CameraPresetRepository
    private val vehiclesRepository: VehiclesRepository
    private val dmsRepository: DmsRepository
    private val imageFilesRepository: ImageFilesRepository
    private val profilesRepository: ProfilesRepository
    val user: LiveData<UserEntity?>

    var selectedTarget: TargetItem? = null
    @JvmField
    val cameraPreset: MutableLiveData<CameraPresetEntity> = MutableLiveData()
    /**
     * Set by updateExposureCompensation to the midpoint of the camera's range; AtomicDouble lets
     * any thread read or set it without locking.
     */
    val exposureCompensation = AtomicDouble(0.0)
    @JvmField
    val userSettings: MutableLiveData<UserAndSettings?> = MutableLiveData()
    private val targetImages: LiveData<List<TargetAndImageFile>>
    @JvmField
    val vehicleWithFile: LiveData<VehicleWithFile?>
    /**
     * Starts as an empty map rather than null, so the combiner can emit even when equipment is
     * never fetched (offline, or no DMS supports equipment).
     */
    private val equipmentsLiveData: MutableLiveData<Map<String, String>?>
    /**
     * Plain copy of the last fetched equipment map for synchronous lookups in getEquipment; null
     * until a fetch succeeds.
     */
    private var equipments: Map<String, String>? = null

    private val customLiveData: CustomLiveData

    init {
        Logger.logDebug(TAG, "VEHICLE ID: $vehicleId")
    }

    /**
     * Read once at construction; later language changes do not reach the target query of this
     * instance.
     */
    private val locale: String = ServiceLocator.getInstance().languageCode


    init {
        userRepository = ServiceLocator.getInstance().userRepository
        cameraPresetRepository = ServiceLocator.getInstance().cameraPresetRepository
        vehiclesRepository = ServiceLocator.getInstance().vehiclesRepository
        dmsRepository = ServiceLocator.getInstance().dmsRepository
        imageFilesRepository = ServiceLocator.getInstance().imageFilesRepository
        profilesRepository = ServiceLocator.getInstance().profilesRepository
        // Equal consecutive user values are dropped, so the vehicle lookup below is not re-queried
        // for the same user.
        user = userRepository.getUserLiveData().distinctUntilChanged()

        // Each new user replaces the vehicle source; a null user passes a null id through to the
        // repository.
        vehicleWithFile = user.switchMap { user -> vehiclesRepository.getVehicleLiveData(user?.id, vehicleId) }
        equipmentsLiveData = MutableLiveData(HashMap())
        // cameraPreset is declared above this block, so it is already initialised when handed to
        // the combiner.
        customLiveData = CustomLiveData(user, vehicleWithFile, cameraPreset, equipmentsLiveData)
        // The query runs only while something observes this LiveData, so its value stays null
        // until getTargetImages has an active observer.
        targetImages = customLiveData.switchMap { params: TargetAndImagesParams ->
            Logger.logDebug(
                TAG,
                "VIDEO TUTORIAL - Locale: $locale"
            )
            cameraPresetRepository.getTargetsWithImages(
                    params.userId, params.vehicleId,
                    params.profileId, params.presetId,
                    // Only the equipment names (the keys) filter the query.
                    @Suppress("UNCHECKED_CAST") (params.extras as Map<String, TreeSet<String>>?), locale
            )
        }

        // Runs in sequence on one IO coroutine: the equipment fetch starts only after loadData,
        // including its own image step, has finished.
        viewModelScope.launch(Dispatchers.IO) {
            loadData()
            getEquipments()
            loadVehicleImages()
        }
    }

    /*** Common ***/
    fun getPresets(callback: ResultCallback<*>?) {
        // profileId is read when this coroutine runs; before the vehicle LiveData has a value it
        // is the default profile id.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val presets = cameraPresetRepository.getUsersPresets(profileId)
                withContext(Dispatchers.Main) {
                    callback?.onResult(Result.success(presets))
                }
            } catch (e: Exception) {
                // Any exception becomes an error result holding its message, still delivered on
                // the main thread.
                withContext(Dispatchers.Main) {
                    callback?.onResult(Result.errorMessage<Any>(e.message))
                }
            }
        }
    }

    /**
     * A missing vehicle arrives as a success result holding null; exceptions are not turned into
     * error results here.
     */
    fun getVehicle(callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val vehicle = vehiclesRepository.getVehicle(vehicleId)
            withContext(Dispatchers.Main) {
                callback?.onResult(Result.success(vehicle))
            }
        }
    }

    /**
     * Stops silently when the vehicle or its preset is missing, leaving userSettings and
     * cameraPreset unset.
     */
    private suspend fun loadData() {
        val vehicle = vehiclesRepository.getVehicle(vehicleId) ?: return
        val profileId = vehicle.profileId
        val preset =
            cameraPresetRepository.getVehiclePreset(vehicle.userId, vehicleId, profileId) ?: return
        val userAndSettings = userRepository.getUserAndSettings(profileId)
        userSettings.postValue(userAndSettings)
        loadVehicleImages()
        // The preset is posted after the image step, so when it first reaches the combiner, any
        // downloaded image rows are already inserted.
        cameraPreset.postValue(preset)
    }

    /**
     * Works out which static or fillable targets still lack a usable local image and, when any do,
     * fetches the vehicle's remote images, downloads those not yet on disk and stores them as
     * rows. Only IOException is caught and logged; other exceptions leave this method.
     */
    private suspend fun loadVehicleImages() {
        try {
            val vehicle = vehiclesRepository.getVehicle(vehicleId) ?: return
            val preset = cameraPresetRepository.getVehiclePreset(
                vehicle.userId, vehicleId, vehicle.profileId
            ) ?: return
            val targets = preset.targets?.filter {
                listOf(TargetType.STATIC, TargetType.FILLABLE).contains(it.targetType)
            }?.toMutableList()
            // A preset with no static or fillable targets needs no image work.
            if (targets == null || targets.isEmpty()) return
            val imageFiles = vehiclesRepository.getVehicleImages(vehicleId, preset.id)
            imageFiles.forEach { image ->
                val target = targets.stream().filter { it.isTargetImage(image) }.findFirst().orElse(null)
                if (target != null
                    && image.imageId != null
                    && image.localPath != null
                    && File(image.localPath).exists()
                    && image.url == target.staticFilePath
                ) {
                    // A target counts as satisfied only when its image has an id, a file that
                    // exists locally and a url equal to the target's static path. Example: with
                    // three targets and two satisfied, one remains and the remote fetch below
                    // runs.
                    targets.remove(target)
                }
            }
            if (targets.isEmpty()) return
            val result = vehiclesRepository.getVehicleImages(vehicleId)
            // Any result whose type is not 1 ends the step without inserting anything.
            if (result.type != 1) return
            // Every static or fillable remote image is kept, not only those for the remaining
            // targets.
            val imageModels = result.data?.filter {
                it.isStaticImage || it.type == "fillableImage"
            }
            if (imageModels == null || imageModels.isEmpty()) return
            val imageEntities = mutableListOf<ImageFileEntity>()
            imageModels.forEach { item ->
                val imageFileEntity = ImageFileEntity(item, preset.id)
                // The local path is chosen before downloading, so the stored row points where the
                // file will be written.
                val file = FileExtensions.getTargetImageFile(imageFileEntity)!!
                imageFileEntity.localPath = file.absolutePath
                imageEntities.add(imageFileEntity)
            }
            // Files already on disk are reused; a failed download throws IOException, which skips
            // the insert below for the whole batch.
            imageEntities.forEach {
                val file = File(it.localPath)
                if (!file.exists()) {
                    FileExtensions.downloadMedia(it.url, file)
                }
            }
            imageFilesRepository.insertImageFiles(imageEntities)


        } catch (e: IOException) {
            Logger.logInfo(TAG, e.message)
        }
    }

    /**
     * Does nothing offline, so the map stays as it was. A missing user posts an empty map. When no
     * DMS in the profile lists "equipment", it returns without posting. Otherwise the response is
     * stored both in the field for getEquipment and in the LiveData, which feeds the combiner.
     */
    private suspend fun getEquipments() {
        if (!NetworkStatusInfo.connected) return
        try {
            val user = userRepository.getUserBlocking()
            if (user == null) {
                equipmentsLiveData.postValue(emptyMap())
                return
            }
            val vehicle = vehiclesRepository.getVehicle(vehicleId) ?: return
            val dmsList = dmsRepository.getDmsList(user.id, vehicle.profileId)
            // The "supports" list may be null; such a DMS counts as not supporting equipment.
            if (dmsList.none { dms -> dms.supports?.contains("equipment") == true }) return
            val equipmentResponse = dmsRepository.getEquipments(user.id, vehicleId)
            Logger.logWarning(TAG, "getEquipments() - size: ${equipmentResponse.size}")
            equipments = equipmentResponse
            equipmentsLiveData.postValue(equipmentResponse)
        } catch (e: Exception) {
            Logger.logInfo(TAG, "getEquipments() - error: ${e.message}")
        }
    }

    fun updateExposureCompensation(exposureCompensationRange: Range<Int>?) {
        exposureCompensationRange?.let {
            val upper = exposureCompensationRange.upper
            val lower = exposureCompensationRange.lower
            // Division by 2.0 keeps half steps: a range of -12..12 gives 0.0, and -3..4 gives 0.5.
            // A null range leaves the previous value in place.
            val mid = (upper + lower) / 2.0
            exposureCompensation.set(mid)
        }
    }

    fun areAllImagesRequired(): Boolean {
        // False while the query has not produced a value, and also for an empty list, so "all
        // required" needs at least one target.
        val targetImages = targetImages.value ?: return false
        return targetImages.isNotEmpty() && targetImages.all { it.isRequired }
    }

    fun shouldShowTutorials(): Boolean {
        return userSettings.value?.showTutorials ?: false
    }

    fun shouldShowVideoTutorial(): Boolean {
        return userSettings.value?.showVideoTutorial ?: false
    }

    suspend fun getVehicle(): VehicleEntity? {
        return vehiclesRepository.getVehicle(vehicleId)
    }

    suspend fun getProfiles() = profilesRepository.getProfileGroups()

    /**
     * Fire-and-forget write on IO; force is passed to the repository unchanged.
     */
    fun save(imageFile: ImageFileEntity, force: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            cameraPresetRepository.saveImageFile(imageFile, force)
        }
    }

    /**
     * Returns through the callback a pair containing the user settings and the CAN info to display
     */
    private suspend fun deliverUserSettingsAndVehicleFeatures(
        callback: ResultCallback<*>?,
        userSettings: UserAndSettings?,
        vehicleFeatures: List<String>
    ) {
        // Create the pair to deliver
        val userSettingsAndVehicleFeatures =
            UserSettingsAndVehicleFeatures(userSettings, vehicleFeatures)
        // Runs in the caller's context; getUserSettingsAndVehicleFeatures switches to Main before
        // calling it.
        callback?.onResult(Result.success(userSettingsAndVehicleFeatures))
    }

    /**
     * Custom live data that combines all sources
     */
    class CustomLiveData(
        userLiveData: LiveData<UserEntity?>,
        vehicleLiveData: LiveData<VehicleWithFile?>,
        presetLiveData: LiveData<CameraPresetEntity>,
        equipmentsLiveData: LiveData<Map<String, String>?>
    ) : MediatorLiveData<TargetAndImagesParams>() {
        /**
         * Emits only once user, vehicle, preset and equipment map all hold values. After that,
         * any source change re-emits, combined with the latest values of the other three.
         */
        init {
            // MediatorLiveData calls these handlers on the main thread, which setValue requires.
            // Each handler tests its own new value and the current values of the other three.
            addSource(userLiveData) { user ->
                if (user != null && vehicleLiveData.getValue() != null && equipmentsLiveData.getValue() != null && presetLiveData.getValue() != null) {
                    setValue(
                        TargetAndImagesParams(
                            user,
                            vehicleLiveData.getValue(),
                            presetLiveData.getValue(),
                            equipmentsLiveData.getValue()
                        )
                    )
                }
            }
            addSource(presetLiveData) { preset ->
                if (userLiveData.getValue() != null && vehicleLiveData.getValue() != null && equipmentsLiveData.getValue() != null && preset != null) {
                    setValue(
                        TargetAndImagesParams(
                            userLiveData.getValue(),
                            vehicleLiveData.getValue(),
                            preset,
                            equipmentsLiveData.getValue()
                        )
                    )
                }
            }
            // The equipment source starts as an empty map, so this condition is met even when
            // equipment is never fetched.
            addSource(equipmentsLiveData) { equipments ->
                if (userLiveData.getValue() != null && vehicleLiveData.getValue() != null && equipments != null && presetLiveData.getValue() != null) {
                    setValue(
                        TargetAndImagesParams(
                            userLiveData.getValue(),
                            vehicleLiveData.getValue(),
                            presetLiveData.getValue(),
                            equipments
                        )
                    )
                }
            }
            addSource(vehicleLiveData) { vehicle ->
                if (userLiveData.getValue() != null && vehicle != null && equipmentsLiveData.getValue() != null && presetLiveData.getValue() != null) {
                    setValue(
                        TargetAndImagesParams(
                            userLiveData.getValue(),
                            vehicle,
                            presetLiveData.getValue(),
                            equipmentsLiveData.getValue()
                        )
                    )
                }
            }
        }
    }


    /**
     * Pairs every vehicle image with the camera target placed at the same position
     */
    fun loadVehicleImages(
        images: List<ImageFileEntity>,
        targets: List<CameraTargetEntity?>
    ): List<Pair<ImageFileEntity, CameraTargetEntity?>> {
        val imagesWithTargets = ArrayList<Pair<ImageFileEntity, CameraTargetEntity?>>()
        for (imageFile in images) {
            // Every entry in targets must be non-null. With image positions 1 and 2 and one target
            // at position 2, the result is (image1, null) and (image2, target).
            val target = targets.asSequence().filter { it!!.position == imageFile.position }.firstOrNull()
            imagesWithTargets.add(Pair(imageFile, target))
        }
        return imagesWithTargets
    }

    /**
     * The preset is posted right away so observers switch at once. loadData then reloads from the
     * repository and posts the stored preset again. A missing vehicle ends the call with no sync
     * and no tracking event.
     */
    fun setDefaultAndVehiclePreset(preset: CameraPresetEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val vehicle = getVehicle() ?: return@launch
            cameraPresetRepository.syncVehiclePreset(vehiclesRepository, vehicle, preset.id)
            cameraPreset.postValue(preset)
            loadData()
            loadVehicleImages()
            val bundle = Bundle().apply {
                putString("name", "change_vehicle_preset")
                putString("vehicle_id", vehicleId)
                putString("preset_id", preset.id)
                // profileId comes from the vehicle LiveData at this moment, not from the preset.
                putString("profile_id", profileId)
            }
            Trackers.actionTracker.send(bundle)
        }
    }

    /**
     * Images with status DEFAULT, UPLOADED or UPLOADING count as unprocessed. An empty list means
     * the user, the preset or its id is missing, as well as no such images.
     */
    suspend fun unprocessedImages(): List<ImageFileEntity> {
        val user = userRepository.getUserBlocking() ?: return emptyList()
        val cameraPreset =
            cameraPresetRepository.getVehiclePreset(user.id, vehicleId, profileId)
                ?: return emptyList()
        val cameraPresetId = cameraPreset.id ?: return emptyList()
        val imageStatuses = ImmutableList.of(ImageStatus.DEFAULT, ImageStatus.UPLOADED, ImageStatus.UPLOADING)
        return imageFilesRepository.getUnprocessedImagesForVehicle(
                user.id, vehicleId, cameraPresetId, imageStatuses
        )
    }

    /**
     * The vehicleId parameter, not the property, is used for the status update, while profileId
     * still comes from this view model's vehicle. A user and a preset must exist, or the !! calls
     * throw NullPointerException.
     */
    suspend fun updateVehicleStatus(
            vehicleId: String, targetId: String?, position: Int?, force: Boolean
    ): Any {
        val user = userRepository.getUserBlocking()!!
        val cameraPreset = cameraPresetRepository.getVehiclePreset(
                user.id, vehicleId, profileId
        )!!
        return vehiclesRepository.updateVehicleStatus(
                user.id, vehicleId, cameraPreset.id,
                targetId, position, force
        )
    }

    /**
     * Filled only on the user-scoped lookup in cachedVehicle and emptied in onCleared.
     */
    private val vehicleCache = MemoryCash<String, VehicleEntity>(1)

    /**
     * With no user loaded, the vehicle is fetched by id alone and not cached. With a user, the
     * vehicle must exist, or !! throws NullPointerException.
     */
    suspend fun cachedVehicle(): VehicleEntity? {
        val cached = vehicleCache.get(vehicleId)
        if (cached != null) {
            return cached
        } else if (user.getValue() == null) {
            return vehiclesRepository.getVehicle(vehicleId)
        } else {
            val userEntity = user.getValue()!!
            val vehicle: VehicleEntity = vehiclesRepository.getVehicle(userEntity.id, vehicleId)!!
            vehicleCache.add(vehicle.id, vehicle)
            return vehicle
        }
    }

    fun delete(imageFile: ImageFileEntity?) {
        viewModelScope.launch(Dispatchers.IO) {
            cameraPresetRepository.deleteImageFile(imageFile)
        }
    }

    override fun onCleared() {
        super.onCleared()
        vehicleCache.clear()
    }

    /**
     * Returns a CameraViewModel whatever class is requested, so it may be used only where
     * CameraViewModel is asked for.
     */
    class Factory(private val vehicleId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CameraViewModel(vehicleId) as T
        }
    }

    val maxCount2: Float
        get() {
            // 0 whenever no user is loaded.
            return if (user.getValue() == null) 0F else user.getValue()!!.maxCount
        }

    /**
     * A null or empty name gives null, and so does any name before an equipment fetch has
     * succeeded.
     */
    fun getEquipment(eqName: String?): String? {
        return if (eqName == null || eqName.isEmpty()) null
        else equipments?.get(eqName)
    }

    /**
     * Falls back to a fixed default id until the vehicle LiveData has a value, so early queries
     * use that default.
     */
    val profileId: String
        get() = vehicleWithFile.value?.profileId ?: "DEFAULT_PROFILE_ID"

    /** The active preset as (profile id, preset id), once per posted preset. */
    val presetId: Flow<Pair<String?, String?>>
        get() = cameraPreset.asFlow().map { Pair(it.profileId, it.id) }

    fun getTargetImages(): LiveData<List<TargetAndImageFile>> {
        // Each call wraps the query in a new distinctUntilChanged LiveData, so equal consecutive
        // lists are filtered per returned instance.
        return targetImages.distinctUntilChanged()
    }

    fun getCurrentTargetImages(): List<TargetAndImageFile> {
        // A snapshot that stays empty until an observed query has produced a list.
        return targetImages.value ?: emptyList()
    }

    fun getImagesForCurrentPreset(callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A user and a vehicle preset must exist, or the coroutine throws
            // NullPointerException. The callback runs on the IO thread, without a switch to Main.
            val user = userRepository.getUserBlocking()!!
            val cameraPreset =
                cameraPresetRepository.getVehiclePreset(user.id, vehicleId, profileId)
            val images = vehiclesRepository.getVehicleImages(vehicleId, cameraPreset!!.id)
            if (callback != null) {
                callback.onResult(Result.success(images))
            }
        }
    }

    fun getUserSettingsAndVehicleFeatures(callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing vehicle ends the coroutine without calling the callback.
            val vehicle = vehiclesRepository.getVehicle(vehicleId) ?: return@launch
            val featuresList = vehicle.featuresList
            val userAndSettings = userRepository.getUserAndSettings(vehicle.profileId)
            withContext(Dispatchers.Main) {
                deliverUserSettingsAndVehicleFeatures(
                    callback, userAndSettings, featuresList
                )
            }
        }
    }

    /**
     * Counts against the preset currently posted in cameraPreset; 0 until one is posted. A user
     * must exist once a preset is posted.
     */
    suspend fun imagesCountForProcessing(): Int {
        val user = userRepository.getUserBlocking()
        val presetId = cameraPreset.getValue()?.id
        return if (presetId == null) 0
        else cameraPresetRepository.getImagesCount(
            user!!.id, vehicleId, presetId
        )
    }

    /** An image stands for this target when it was taken for it (image files are keyed by target). */
    private fun CameraTargetEntity.isTargetImage(image: ImageFileEntity) = image.targetId == id

    companion object {
        /**
         * The full class name, used as the log tag for every message above.
         */
        private val TAG = CameraViewModel::class.java.name
    }
}
