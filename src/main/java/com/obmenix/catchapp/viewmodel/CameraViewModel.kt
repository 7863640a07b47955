package com.obmenix.catchapp.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.CanFeatureEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.db.relation.UserSettingsAndVehicleFeatures
import com.obmenix.catchapp.db.relation.VehicleWithFile
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.viewmodel.custom.TargetAndImagesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var cameraPresetRepository: CameraPresetRepository
    private lateinit var vehiclesRepository: VehiclesRepository
    /**
     * profileId must be set before getPresets and vehicleId before getVehicle, or reading them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var profileId: String
    lateinit var vehicleId: String

    /*** Common ***/
    fun getPresets(callback: ResultCallback?) {
        // The repository query runs on the IO dispatcher. The launch belongs to viewModelScope, so
        // clearing the ViewModel cancels it and the callback is then not delivered.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val presets = cameraPresetRepository.getUsersPresets(profileId)
                // The callback runs on the main thread, so it may touch the UI.
                withContext(Dispatchers.Main) {
                    callback?.onResult(Result.success(presets))
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.onResult(Result.errorMessage(e.message))
                }
            }
        }
    }

    fun getVehicle(callback: ResultCallback?) {
        viewModelScope.launch(Dispatchers.IO) {
            val vehicle = vehiclesRepository.getVehicle(vehicleId)
            withContext(Dispatchers.Main) {
                callback?.onResult(Result.success(vehicle))
            }
        }
    }

    /**
     * Returns through the callback a pair containing the user settings and the CAN info to display
     */
    private suspend fun deliverUserSettingsAndVehicleFeatures(
        callback: ResultCallback?,
        userSettings: UserAndSettings,
        vehicleFeatures: List<CanFeatureEntity>
    ) {
        // Create the pair to deliver
        val userSettingsAndVehicleFeatures =
            UserSettingsAndVehicleFeatures(userSettings, vehicleFeatures)
        // The callback is invoked on the caller's dispatcher, because no context switch happens
        // here.
        callback?.onResult(Result.success(userSettingsAndVehicleFeatures))
    }

    /**
     * Custom live data that combines all sources
     */
    class CustomLiveData(
        userLiveData: LiveData<UserEntity?>,
        vehicleLiveData: LiveData<VehicleWithFile>,
        presetLiveData: LiveData<CameraPresetEntity?>,
        targetsLiveData: LiveData<Map<VehicleWithFile?, List<CameraTargetEntity>>?>
    ) : MediatorLiveData<TargetAndImagesParams>() {
        /**
         * Emits only once user, vehicle, preset and targets all hold values. After that, any
         * source change re-emits, combined with the latest values of the other three.
         */
        init {
            addSource(userLiveData) { user ->
                if (user != null && vehicleLiveData.getValue() != null && targetsLiveData.getValue() != null && presetLiveData.getValue() != null) {
                    setValue(
                        TargetAndImagesParams(
                            user,
                            vehicleLiveData.getValue(),
                            presetLiveData.getValue(),
                            targetsLiveData.getValue()
                        )
                    )
                }
            }
            addSource(presetLiveData) { preset ->
                if (userLiveData.getValue() != null && vehicleLiveData.getValue() != null && targetsLiveData.getValue() != null && preset != null) {
                    setValue(
                        TargetAndImagesParams(
                            userLiveData.getValue(),
                            vehicleLiveData.getValue(),
                            preset,
                            targetsLiveData.getValue()
                        )
                    )
                }
            }
            addSource(targetsLiveData) { targets ->
                if (userLiveData.getValue() != null && vehicleLiveData.getValue() != null && targets != null && presetLiveData.getValue() != null) {
                    setValue(
                        TargetAndImagesParams(
                            userLiveData.getValue(),
                            vehicleLiveData.getValue(),
                            presetLiveData.getValue(),
                            targets
                        )
                    )
                }
            }
            addSource(vehicleLiveData) { vehicle ->
                if (userLiveData.getValue() != null && targetsLiveData.getValue() != null && presetLiveData.getValue() != null) {
                    setValue(
                        TargetAndImagesParams(
                            userLiveData.getValue(),
                            vehicle,
                            presetLiveData.getValue(),
                            targetsLiveData.getValue()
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
        // The result keeps the order of images with exactly one entry per image, so an empty
        // images list gives an empty result.
        val imagesWithTargets = ArrayList<Pair<ImageFileEntity, CameraTargetEntity?>>()
        for (imageFile in images) {
            // The first target whose position equals the image's position wins, and an image with
            // no match gets null. For example, images at positions 1 and 2 with targets at 2 and 2
            // give (image1, null) and (image2, the first target at 2).
            val target = targets.asSequence().filter { it!!.position == imageFile.position }.firstOrNull()
            imagesWithTargets.add(Pair(imageFile, target))
        }
        return imagesWithTargets
    }
}
