/*
 * Keeps collage data in sync between the REST service and the local database DAOs. Network fetches
 * go through insertCollages, which hands the DAO a user-id entity followed by the fetched
 * collages; reads then come from the DAO. getAvailableCollages emits the cached list as loading,
 * then the refreshed list or an error carrying the cached one. saveCollage detaches the preset's
 * old collage on the server, assigns the new one, and mirrors the result in the local preset,
 * position and text tables.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.entity.CollageEntity
import com.obmenix.catchapp.db.entity.CollagePresetEntity
import com.obmenix.catchapp.db.relation.CollagePositionPreview
import com.obmenix.catchapp.db.relation.CollageTextPreview
import com.obmenix.catchapp.network.model.collage.Collage
import com.obmenix.catchapp.network.model.collage.CollageRequestParams
import com.obmenix.catchapp.network.rest.ApiService
import java.io.IOException

class CollageRepository(
    private val apiService: ApiService,
    catchPhotoDatabase: CatchPhotoDatabase,
) {
    private val collageDao = catchPhotoDatabase.collageDao()
    private val presetDao = catchPhotoDatabase.presetDao()

    private suspend fun insertCollages(userId: String?, collages: List<Collage>?) {
        if (userId == null) return
        // The list always starts with an entity built only from the user id, so a null or empty
        // body still writes that one entry.
        val entities = mutableListOf(CollageEntity(userId))
        collages?.forEach { collage ->
            entities.add(CollageEntity(collage))
        }
        collageDao.insert(userId, entities)
    }

    suspend fun getCollages() = collageDao.collages()

    suspend fun createCollageForVehicle(userId: String?, vehicleId: String?): Boolean {
        return try {
            // A null id throws NullPointerException, which is not caught here because only
            // IOException is handled.
            val response = apiService.createCollage(userId!!, vehicleId!!)
            // The body is closed unread; the caller only learns the HTTP success status.
            response.body()?.close()
            response.isSuccessful
        } catch (e: IOException) {
            Logger.logInfo("CollageRepository", "createCollageForVehicle() - error: ${e.message}")
            false
        }
    }

    fun getAvailableCollages(userId: String?): LiveData<Result<List<CollageEntity>>> = liveData {
        // Emit the cached collages while loading, then refresh them from the network
        val cached = collageDao.getCollages(userId)
        emit(Result.loading(cached))
        try {
            val response = apiService.getCollages(userId)
            if (response.isSuccessful) {
                // An unsuccessful response skips the insert, but the cache is still re-read and
                // emitted below.
                insertCollages(userId, response.body())
            }
            // If the re-read returns null, no success is emitted and observers keep the loading
            // state.
            collageDao.getCollages(userId)?.let { emit(Result.success(it)) }
        } catch (e: Throwable) {
            Logger.logInfo("NetworkBoundResource", e.toString())
            // The error carries the list read before the request, not any rows written since.
            emit(Result.error(cached, e.toString()))
        }
    }

    suspend fun getCollage(userId: String, collageId: String?) =
        collageDao.getCollage(userId, collageId)

    fun getCollagePositionPreviews(presetId: String, collage: CollageEntity, userProfileId: String?) =
        collageDao.getCollagePositionPreviews(collage.userId, presetId, collage.id, userProfileId)

    suspend fun getCollagePositions(userId: String, collageId: String, presetId: String, userProfileId: String?) =
        collageDao.getPositions(userId, collageId, presetId, userProfileId)

    fun getCollageTextPreviews(presetId: String, collage: CollageEntity, userProfileId: String?) =
        collageDao.getCollageTextPreviews(presetId, collage.id, userProfileId)

    suspend fun loadAvailableCollages(userId: String) {
        val response = apiService.getCollages(userId)
        // Unlike getAvailableCollages, network exceptions here reach the caller.
        if (!response.isSuccessful) return
        insertCollages(userId, response.body())
    }

    suspend fun saveCollage(
        userId: String,
        presetId: String,
        userProfileId: String,
        collage: CollageEntity,
        positions: List<CollagePositionPreview>,
        texts: List<CollageTextPreview>
    ) {
        val preset = presetDao.getPreset(userId, presetId, userProfileId)
        // The default profile id, matched ignoring case, goes to the server as null, while local
        // DAO calls keep the original value.
        val nProfileId = if ("DEFAULT_PROFILE_ID".equals(userProfileId, true)) null else userProfileId

        preset?.collageId?.let {
            // A collage id of "0" means no collage, so the server removal runs only for a real
            // previous collage.
            if (it != "0") apiService.removeCollageFormPreset(userId, it, preset.id, nProfileId)
        }

        if (collage.id != "0") {
            val params = CollageRequestParams(presetId, positions, texts)
            val response = apiService.assignCollageToPreset(userId, collage.id, params, nProfileId)
            response.body()?.let {
                // Only the first returned element is stored, and only for a successful, nonempty
                // response.
                if (response.isSuccessful && it.isNotEmpty()) {
                    collageDao.updateCollagePreset(CollagePresetEntity(userId, userProfileId, it[0]), positions,
                        texts, profileId = userProfileId)
                }
            }
        }
        preset?.let {
            // For example, collage id "0" sets collageId to null, which then deletes this preset's
            // stored texts and positions.
            it.collageId = if (collage.id == "0") null else collage.id
            presetDao.insertPreset(it)
            if (null == it.collageId) {
                collageDao.deleteCollagePresetTexts(userId, presetId, userProfileId)
                collageDao.deleteCollagePresetPositions(userId, presetId, userProfileId)
            }
        }
    }

    companion object
}
