/*
 * Reads and updates camera presets, their targets and captured image files for the current user,
 * mostly by passing calls to DAOs taken from the ServiceLocator database. Vehicle preset lookup
 * runs through getVehiclePreset. A stored vehicle-to-preset link is used first. Otherwise a
 * fallback preset is chosen and linked to the vehicle. syncVehiclePreset sends a new preset id to
 * the server through VehiclesRepository. On success it clears the vehicle's images and videos,
 * repopulates static images, stores the default and vehicle preset, and enqueues a settings sync,
 * in that order.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveData
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.VehiclePresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.relation.PresetAndCollage
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.worker.UserSettingsSyncWorker
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.TreeSet
import java.util.concurrent.TimeUnit

class CameraPresetRepository(
    private val imageFilesRepository: ImageFilesRepository,
    private val videosRepository: VideosRepository
) {

    private val tag = CameraPresetRepository::class.java.name
    private val lastSyncedTimeKey = "last_synced_camera_presets_time"
    private val lastModifiedTimeKey = "last_modified_camera_presets_time"
    private val oneMillis = TimeUnit.MILLISECONDS.toMillis(1)

    private val presetDao = ServiceLocator.instance.database.presetDao()
    private val imageFileDao = ServiceLocator.instance.database.imageFileDao()
    private val userDao = ServiceLocator.instance.database.userDao()
    private val markersDao = ServiceLocator.instance.database.markersDao()

    /**
     * Returns the preset the DAO marks active. If none is marked, it returns the first preset
     * whose name contains "catch" in any case, or else the first preset in DAO order. Example: no
     * active preset and presets ["Standard", "Catch Pro"] gives "Catch Pro". The result is null
     * only when the user and profile have no presets.
     */
    private suspend fun findActivePreset(userId: String, profileId: String?): CameraPresetEntity? {
        var activePreset = presetDao.getActivePreset(userId, profileId)
        if (activePreset == null) {
            val allPresets = presetDao.getAllPresets(userId, profileId)
            if (allPresets.isNotEmpty()) {
                allPresets.forEach { preset ->
                    if (preset.name.contains(other = "catch", ignoreCase = true)) {
                        return preset
                    }
                }
                activePreset = allPresets[0]
            }
        }
        return activePreset
    }

    suspend fun deleteImageFile(imageFile: ImageFileEntity?) {
        // A null image is a no-op.
        imageFile ?: return
        // An exception from any step is only logged, so the steps after it are skipped and the
        // caller never sees the failure.
        try {
            imageFileDao.delete(
                imageFile.userId,
                imageFile.vehicleId,
                imageFile.presetId,
                imageFile.targetId
            )

            // Marker image paths are read from the passed entity, not the database, so they are
            // still available after the row delete above.
            imageFile.markers?.forEach { marker ->
                marker.localImagePath?.let {
                    File(it).delete()
                }
            }

            // Marker rows are matched by vehicle and image position, not by preset or target.
            markersDao.deleteMarkersForImage(imageFile.vehicleId, imageFile.position)
            // A missing or empty path, or a file that no longer exists, is skipped.
            imageFile.localPath?.let { path ->
                if (path.isNotEmpty()) {
                    val file = File(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logInfo(tag, "delete() - error: " + e.message)
        }
    }

    suspend fun getActivePreset(userId: String, profileId: String?): CameraPresetEntity? {
        return presetDao.getActivePreset(userId, profileId)
    }

    fun getAllPresetsLiveData(userId: String, profileId: String?): LiveData<List<CameraPresetEntity>> {
        return presetDao.getAllPresetsLiveData(userId, profileId)
    }

    suspend fun getImagesCount(
        userId: String,
        vehicleId: String,
        presetId: String
    ): Int {
        // Only images in the DEFAULT, UPLOADING or UPLOADED status are counted.
        return imageFileDao.getImagesCountForTokens(
            userId,
            vehicleId,
            presetId,
            listOf(ImageStatus.DEFAULT, ImageStatus.UPLOADING, ImageStatus.UPLOADED)
        )
    }

    suspend fun getPreset(userId: String, presetId: String, profileId: String?): CameraPresetEntity? {
        return presetDao.getPreset(userId, presetId, profileId)
    }

    suspend fun getCurrentPresetResult(
        vehicleId: String,
        profileId: String?
    ): Result<CameraPresetEntity?> {
        // Without a logged-in user this returns USER_NOT_LOGGED_IN. A success result can still
        // hold null when no preset can be resolved.
        userDao.userBlocking()?.let { currentUser ->
            val vehiclePreset = getVehiclePreset(currentUser.id, vehicleId, profileId)
            return Result.success(vehiclePreset)
        }
        return Result.error(StatusCode.USER_NOT_LOGGED_IN)
    }

    fun getPresetTargetsLiveData(
        userId: String,
        presetId: String,
        profileId: String?
    ): LiveData<List<CameraTargetEntity>> {
        return presetDao.getPresetTargetsLiveData(userId, presetId, profileId)
    }

    fun getPresetsWithCollage(
        userId: String,
        profileId: String?
    ): LiveData<List<PresetAndCollage>> {
        return presetDao.getPresetsWithCollage(userId, profileId)
    }

    fun getTargetsWithImages(
        userId: String,
        vehicleId: String,
        profileId: String?,
        presetId: String,
        equipmentsMap: Map<String, TreeSet<String>>?,
        locale: String
    ): LiveData<List<TargetAndImageFile>> {
        // A null or empty map uses the overload without an equipment filter. Otherwise only the
        // map's keys are passed, and its TreeSet values are not used.
        return if (equipmentsMap.isNullOrEmpty()) {
            imageFileDao.getTargetsWithImages(
                userId,
                vehicleId,
                profileId,
                presetId,
                locale
            )
        } else {
            imageFileDao.getTargetsWithImages(
                userId,
                vehicleId,
                profileId,
                presetId,
                ArrayList(equipmentsMap.keys),
                locale
            )
        }
    }

    suspend fun getUsersPresets(profileId: String?): List<CameraPresetEntity> {
        // Returns an empty list when no user is logged in.
        userDao.userBlocking()?.let { currentUser ->
            return presetDao.getAllPresets(currentUser.id, profileId)
        }
        return emptyList()
    }

    suspend fun getVehiclePreset(
        userId: String,
        vehicleId: String,
        profileId: String?
    ): CameraPresetEntity? {
        // The stored link is used only if its preset still exists for this user and profile.
        // Otherwise control falls through to the fallback.
        presetDao.getPresetForVehicle(vehicleId)?.let { vehiclePreset ->
            presetDao.getPreset(userId, vehiclePreset.presetId, profileId)?.let {
                return it
            }
        }
        // The fallback choice is saved as the vehicle's link, so later calls take the stored-link
        // path above.
        findActivePreset(userId, profileId)?.let { activePreset ->
            val vehiclePreset = VehiclePresetEntity(
                userId, vehicleId, activePreset.id, activePreset.name
            )
            presetDao.setPresetForVehicle(vehiclePreset)
            // The preset is read again from the DAO instead of returning activePreset.
            return presetDao.getPreset(userId, activePreset.id, profileId)
        }
        return null
    }

    suspend fun saveImageFile(imageFile: ImageFileEntity, deleteMarkers: Boolean = false) {
        imageFileDao.insert(imageFile, deleteMarkers)
    }

    suspend fun syncVehiclePreset(
        vehiclesRepository: VehiclesRepository,
        localVehicle: VehicleEntity?,
        presetId: String
    ) {
        // A null vehicle is rejected before any network call.
        localVehicle ?: throw IOException("Vehicle date not exist or malformed")
        val valueMap = HashMap<String, String>()
        valueMap["presetId"] = presetId
        // Only the presetId field is sent in the update.
        val response = vehiclesRepository.updateVehicle(localVehicle, valueMap)
        if (response.isSuccessful) {
            response.body()?.let {
                val userId = it.userId
                val vehicleId = it.vehicleId
                val profileId = it.vehicleInfo.profileId
                // This still prefers the stored link, which is replaced only by
                // setDefaultAndVehiclePreset below. preset!! throws when no preset can be
                // resolved.
                val preset = getVehiclePreset(userId, vehicleId, profileId)
                val vehiclePreset = VehiclePresetEntity(userId, vehicleId, preset!!.id, preset.name)
                // Images and videos are deleted for the preset resolved above, before the new link
                // is stored.
                imageFilesRepository.deleteAllVehicleImages(userId, vehicleId, preset.id)
                videosRepository.deleteAllVehicleVideos(userId, preset.id, vehicleId)
                vehiclesRepository.populateStaticImagesForVehicle(vehicleId, preset)
                // Uses the local vehicle's userId and profileId, while the steps above use ids
                // from the response body.
                presetDao.setDefaultAndVehiclePreset(
                    localVehicle.userId,
                    localVehicle.profileId,
                    vehiclePreset,
                    presetId,
                    Date()
                )
                UserSettingsSyncWorker.enqueueSync(
                    ServiceLocator.instance.context,
                    it.vehicleInfo.profileId
                )
            }
        } else {
            // A failed response becomes an IOException carrying the error body text. A successful
            // response with an empty body changes nothing.
            throw IOException(response.errorBody()!!.string())
        }
    }
}
