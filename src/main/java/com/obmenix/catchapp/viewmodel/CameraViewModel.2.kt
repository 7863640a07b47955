package com.obmenix.catchapp.viewmodel

import android.os.Bundle
import android.util.Range
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.db.relation.TargetItem
import com.obmenix.catchapp.db.relation.UserAndSettings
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
    val exposureCompensation = AtomicDouble(0.0)
    @JvmField
    val userSettings: MutableLiveData<UserAndSettings?> = MutableLiveData()
    private val targetImages: LiveData<List<TargetAndImageFile>>
    @JvmField
    val vehicleWithFile: LiveData<VehicleWithFile?>
    private val equipmentsLiveData: MutableLiveData<Map<String, String>?>
    private var equipments: Map<String, String>? = null

    private val customLiveData: CustomLiveData

    init {
        Logger.logDebug(TAG, "VEHICLE ID: $vehicleId")
    }

    private val locale: String = ServiceLocator.getInstance().languageCode


    init {
        userRepository = ServiceLocator.getInstance().userRepository
        cameraPresetRepository = ServiceLocator.getInstance().cameraPresetRepository
        vehiclesRepository = ServiceLocator.getInstance().vehiclesRepository
        dmsRepository = ServiceLocator.getInstance().dmsRepository
        imageFilesRepository = ServiceLocator.getInstance().imageFilesRepository
        profilesRepository = ServiceLocator.getInstance().profilesRepository
        user = userRepository.userLiveData.distinctUntilChanged()

        vehicleWithFile = user.switchMap { user -> vehiclesRepository.getVehicleWithFileLiveData(user?.id, vehicleId) }
        equipmentsLiveData = MutableLiveData(HashMap())
        // Recomputes the query parameters whenever the user, preset, equipment map or vehicle
        // changes, so the target list below is re-queried with the latest combination.
        customLiveData = CustomLiveData(user, cameraPreset, equipmentsLiveData, vehicleWithFile)
        // The language code is captured once when the view model is built; a later language change
        // does not re-run this query.
        targetImages = customLiveData.switchMap { params: TargetAndImagesParams? ->
            Logger.logDebug(
                TAG,
                "VIDEO TUTORIAL - Locale: $locale"
            )
            cameraPresetRepository.getTargetsWithImages(
                    params?.userId, params?.vehicleId,
                    params?.profileId, params?.presetId,
                    params?.extras, locale
            )
        }

        // Runs on the IO dispatcher, so these steps publish with postValue rather than setting
        // values directly.
        viewModelScope.launch(Dispatchers.IO) {
            loadData()
            getEquipments()
            loadVehicleImages()
        }
    }

    private suspend fun loadData() {
        val vehicle = vehiclesRepository.fetchVehicle(vehicleId) ?: return
        val profileId = vehicle.profileId
        val preset =
            cameraPresetRepository.getVehiclePreset(vehicle.userId, vehicleId, profileId) ?: return
        val userAndSettings = userRepository.getUserAndSettings2(profileId)
        userSettings.postValue(userAndSettings)
        // Images are loaded before the preset is posted, so the first target query for this preset
        // can already find the inserted files.
        loadVehicleImages()
        cameraPreset.postValue(preset)
    }

    private suspend fun loadVehicleImages() {
        try {
            val vehicle = vehiclesRepository.fetchVehicle(vehicleId) ?: return
            val preset = cameraPresetRepository.getVehiclePreset(
                vehicle.userId, vehicleId, vehicle.profileId
            ) ?: return
            // Only static and fillable targets have images to download; a null or empty list ends
            // the method.
            val targets = preset.targets?.filter {
                listOf(TargetType.STATIC, TargetType.FILLABLE).contains(it.targetType)
            }?.toMutableList()
            if (targets == null || targets.isEmpty()) return
            val imageFiles = vehiclesRepository.getVehicleImages(vehicleId, preset.id)
            // Each target already backed by a stored image (local file present, URL matching the
            // target's static path) is removed once, so only unbacked targets remain.
            imageFiles.forEach { image ->
                val target = targets.stream().filter { it.isTargetImage(image) }.findFirst().orElse(null)
                if (target != null
                    && image.imageId != null
                    && image.localPath != null
                    && File(image.localPath).exists()
                    && image.url == target.staticFilePath
                ) {
                    targets.remove(target)
                }
            }
            // When every target is already backed, the remote fetch is skipped.
            if (targets.isEmpty()) return
            val result = vehiclesRepository.fetchVehicleImages(vehicleId)
            // Any result type other than 1 stops here without touching stored files.
            if (result.type != 1) return
            val imageModels = result.data?.filter {
                it.isStaticImage || it.type == "fillableImage"
            }
            if (imageModels == null || imageModels.isEmpty()) return
            val imageEntities = mutableListOf<ImageFileEntity>()
            imageModels.forEach { item ->
                val imageFileEntity = ImageFileEntity(item, preset.id)
                val file = FileExtensions.getTargetImageFile(imageFileEntity)!!
                imageFileEntity.localPath = file.absolutePath
                imageEntities.add(imageFileEntity)
            }
            // Files already on disk are not downloaded again. An IOException from any download
            // ends the method before the insert, so nothing from this pass is stored.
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

    private suspend fun getEquipments() {
        // When offline, equipment stays at the initial empty map and getEquipment() returns null.
        if (!NetworkStatusInfo.isConnected) return
        try {
            val user = userRepository.getUserBlocking()
            // With no user an empty map is posted, so the target query still runs with an empty
            // equipment set.
            if (user == null) {
                equipmentsLiveData.postValue(emptyMap())
                return
            }
            val vehicle = vehiclesRepository.fetchVehicle(vehicleId) ?: return
            val dmsList = dmsRepository.getDmsList(user.id, vehicle.profileId)
            // Equipment is only requested when at least one DMS for the profile lists "equipment"
            // among its supports; otherwise nothing is posted.
            if (dmsList.none { dms -> dms.supports?.contains("equipment") == true }) return
            val equipmentResponse = dmsRepository.getEquipments(user.id, vehicleId)
            Logger.logWarning(TAG, "getEquipments() - size: ${equipmentResponse.size}")
            // The plain field backs getEquipment(); it stays null until a fetch succeeds.
            equipments = equipmentResponse
            equipmentsLiveData.postValue(equipmentResponse)
        } catch (e: Exception) {
            Logger.logInfo(TAG, "getEquipments() - error: ${e.message}")
        }
    }

    /**
     * Sets the midpoint of the range, e.g. -12..12 gives 0.0 and -2..3 gives 0.5. A null range
     * keeps the previous value.
     */
    fun updateExposureCompensation(exposureCompensationRange: Range<Int>?) {
        exposureCompensationRange?.let {
            val upper = exposureCompensationRange.upper
            val lower = exposureCompensationRange.lower
            val mid = (upper + lower) / 2.0
            exposureCompensation.set(mid)
        }
    }

    fun areAllImagesRequired(): Boolean {
        val targetImages = targetImages.value ?: return false
        // An empty list gives false, not the true that all() returns on an empty list.
        return targetImages.isNotEmpty() && targetImages.all { it.isRequired }
    }

    fun shouldShowTutorials(): Boolean {
        return userSettings.value?.showTutorials ?: false
    }

    fun shouldShowVideoTutorial(): Boolean {
        return userSettings.value?.showVideoTutorial ?: false
    }

    suspend fun getVehicle(): VehicleEntity? {
        return vehiclesRepository.fetchVehicle(vehicleId)
    }

    suspend fun getProfiles() = profilesRepository.getAllProfiles()

    fun save(imageFile: ImageFileEntity, force: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            cameraPresetRepository.saveImageFile(imageFile, force)
        }
    }

    /**
     * Each source rebuilds the parameters from its own new value plus the current values of the
     * others; fields stay null until their source has emitted.
     */
    private class CustomLiveData(
            userLiveData: LiveData<UserEntity?>,
            cameraPresetLiveData: LiveData<CameraPresetEntity>,
            equipmentsLiveData: LiveData<Map<String, String>?>,
            vehicleLiveData: LiveData<VehicleWithFile?>,
    ) : MediatorLiveData<TargetAndImagesParams>() {

        init {
            addSource(userLiveData) {
                value = TargetAndImagesParams(
                        it?.id,
                        vehicleLiveData.value?.vehicleId,
                        vehicleLiveData.value?.profileId,
                        cameraPresetLiveData.value?.id,
                        equipmentsLiveData.value
                )
            }

            addSource(cameraPresetLiveData) {
                value = TargetAndImagesParams(
                        userLiveData.value?.id,
                        vehicleLiveData.value?.vehicleId,
                        vehicleLiveData.value?.profileId,
                        it?.id,
                        equipmentsLiveData.value
                )
            }

            addSource(equipmentsLiveData) {
                value = TargetAndImagesParams(
                        userLiveData.value?.id,
                        vehicleLiveData.value?.vehicleId,
                        vehicleLiveData.value?.profileId,
                        cameraPresetLiveData.value?.id,
                        it
                )
            }

            addSource(vehicleLiveData) {
                value = TargetAndImagesParams(
                        userLiveData.value?.id,
                        it?.vehicleId,
                        it?.profileId,
                        cameraPresetLiveData.value?.id,
                        equipmentsLiveData.value
                )
            }
        }
    }

    fun setDefaultAndVehiclePreset(preset: CameraPresetEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val vehicle = getVehicle() ?: return@launch
            cameraPresetRepository.syncVehiclePreset(vehiclesRepository, vehicle, preset.id)
            // Posted immediately so observers switch preset; loadData() then reads the synced
            // preset and posts it again.
            cameraPreset.postValue(preset)
            loadData()
            loadVehicleImages()
            val bundle = Bundle().apply {
                putString("name", "change_vehicle_preset")
                putString("vehicle_id", vehicleId)
                putString("preset_id", preset.id)
                putString("profile_id", profileId)
            }
            Trackers.actionTracker.send(bundle)
        }
    }

    /**
     * DEFAULT, UPLOADED and UPLOADING all count as unprocessed; an empty list is returned when
     * there is no user or preset.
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
     * This vehicleId parameter shadows the property. Requires a logged-in user and a stored
     * preset; otherwise the !! throws NullPointerException.
     */
    suspend fun updateVehicleStatus(
            vehicleId: String?, targetId: String?, position: Int?, force: Boolean
    ): Any {
        val user = userRepository.getUserBlocking()!!
        val cameraPreset = cameraPresetRepository.getVehiclePreset(
                user.id, vehicleId, profileId
        )!!
        return vehiclesRepository.updateStatus(
                user.id, vehicleId, cameraPreset.id,
                targetId, position, force
        )
    }

    /**
     * Holds at most one entry, and it is emptied in onCleared().
     */
    private val vehicleCache = MemoryCash<String, VehicleEntity>(1)

    suspend fun cachedVehicle(): VehicleEntity? {
        val cached = vehicleCache.get(vehicleId)
        if (cached != null) {
            return cached
        } else if (user.getValue() == null) {
            return vehiclesRepository.fetchVehicle(vehicleId)
        } else {
            val userEntity = user.getValue()!!
            val value: VehicleEntity = vehiclesRepository.getVehicleForUser(userEntity.id, vehicleId)!!
            vehicleCache.add(value.id, value)
            return value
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

    class Factory(private val vehicleId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked; whatever class is requested, a CameraViewModel is returned.
            return CameraViewModel(vehicleId) as T
        }
    }

    val maxCount2: Float
        get() {
            // 0 when no user has been loaded yet.
            return if (user.getValue() == null) 0F else user.getValue()!!.maxCount
        }

    fun getEquipment(eqName: String?): String? {
        return if (eqName == null || eqName.isEmpty()) null
        else equipments?.get(eqName)
    }

    val profileId: String
        get() = vehicleWithFile.value?.profileId ?: "DEFAULT_PROFILE_ID"

    fun getTargetImages(): LiveData<List<TargetAndImageFile>> {
        // Each call wraps the source in a new LiveData, so callers should observe the returned
        // instance rather than call this repeatedly.
        return targetImages.distinctUntilChanged()
    }

    fun getCurrentTargetImages(): List<TargetAndImageFile> {
        return targetImages.value ?: emptyList()
    }

    /**
     * The callback is invoked on the IO dispatcher, not the main thread.
     */
    fun getImagesForCurrentPreset(callback: ResultCallback?) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.getUserBlocking()!!
            val cameraPreset =
                cameraPresetRepository.getVehiclePreset(user.id, vehicleId, profileId)
            val images = vehiclesRepository.getVehicleImages(vehicleId, cameraPreset!!.id)
            if (callback != null) {
                callback.onResult(Result.success(images))
            }
        }
    }

    fun getUserSettingsAndVehicleFeatures(callback: ResultCallback?) {
        viewModelScope.launch(Dispatchers.IO) {
            val vehicle = vehiclesRepository.fetchVehicle(vehicleId) ?: return@launch
            val featuresList = vehicle.featuresList
            val userAndSettings = userRepository.getUserAndSettings2(vehicle.profileId)
            // Unlike getImagesForCurrentPreset(), this callback is delivered on the main thread.
            withContext(Dispatchers.Main) {
                userSettingsAndFeaturesUpdate(
                    callback, userAndSettings, featuresList
                )
            }
        }
    }

    suspend fun imagesCountForProcessing(): Int {
        val user = userRepository.getUserBlocking()
        val presetId = cameraPreset.getValue()?.id
        // Returns 0 until a preset has been posted.
        return if (presetId == null) 0
        else cameraPresetRepository.getImagesCount(
            user!!.id, vehicleId, presetId
        )
    }

    companion object {
        private val TAG = CameraViewModel::class.java.name
    }
}
