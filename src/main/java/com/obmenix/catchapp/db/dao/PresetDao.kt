/*
 * Room DAO for camera presets and the rows attached to them: targets, target messages, video
 * tutorials, fillable fields, collage presets, vehicle-preset links and the default preset held in
 * user settings. Reads come either as LiveData queries or as suspend functions. getPreset builds
 * one preset with its targets and each target's children from several queries run in one
 * transaction. insert replaces the whole preset dataset: it clears every related table, then
 * writes presets, collage data, targets and their children. Fillable fields go through
 * database.fillableDao(), which is why the DAO keeps the database passed to its constructor.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.CollagePresetEntity
import com.obmenix.catchapp.db.entity.CollagePresetPositionEntity
import com.obmenix.catchapp.db.entity.CollagePresetsTextEntity
import com.obmenix.catchapp.db.entity.TargetMessageEntity
import com.obmenix.catchapp.db.entity.VehiclePresetEntity
import com.obmenix.catchapp.db.entity.VideoTutorialEntity
import com.obmenix.catchapp.db.relation.PresetAndCollage
import java.util.Date

@Dao
abstract class PresetDao(database: CatchPhotoDatabase) {

    /**
     * Kept so the open transaction methods can reach fillableDao(); Room passes the database in
     * through the constructor.
     */
    private val database = database

    @Query("SELECT * FROM camera_presets WHERE userId=:userId and profileId=:profileId")
    abstract fun getAllPresetsLiveData(userId: String?, profileId: String?):  LiveData<List<CameraPresetEntity>>

    @Query("SELECT * FROM camera_presets WHERE userId=:userId and profileId=:profileId")
    abstract suspend fun getAllPresets(userId: String, profileId: String?): List<CameraPresetEntity>

    @Query("SELECT * FROM camera_presets WHERE userId=:userId AND id=:presetId AND profileId=:profileId")
    abstract fun getPresetLiveData(userId: String?, presetId: String, profileId: String?):  LiveData<CameraPresetEntity>

    /**
     * Targets come back sorted by position, and getPreset keeps that order in preset.targets.
     */
    @Query("SELECT * FROM camera_targets WHERE presetId=:presetId AND userId=:userId AND profileId=:profileId ORDER BY position")
    abstract suspend fun _getPresetTargets(userId: String?, presetId: String?, profileId: String?): List<CameraTargetEntity>

    @Query("SELECT * FROM target_messages WHERE targetId=:targetId")
    abstract suspend fun _getTutorialMessage(targetId: String): List<TargetMessageEntity>

    @Query("SELECT * FROM video_tutorials WHERE vt_targetId=:targetId")
    abstract suspend fun _getVideoTutorials(targetId: String): List<VideoTutorialEntity>

    @Query("SELECT * FROM camera_presets WHERE id=:id AND userId=:userId AND profileId=:profileId")
    abstract suspend fun _getPreset(userId: String?, id: String?, profileId: String?): CameraPresetEntity

    @Transaction
    open suspend fun getPreset(userId: String, presetId: String, profileId: String?) : CameraPresetEntity? {
        // A null profileId becomes the literal "DEFAULT_PROFILE_ID" for both queries below. A
        // caller passing null therefore matches rows stored under that string, not rows whose
        // profileId is NULL, which SQL "=" never matches.
        val _profileId = profileId?: "DEFAULT_PROFILE_ID"
        val preset = _getPreset(userId, presetId, _profileId)
        val targets = _getPresetTargets(userId, presetId, _profileId)
        if (preset != null) {
            // A preset with no targets is returned straight away, and its targets field is not
            // assigned here.
            if  (targets?.size == 0)
                return preset
            // Each target triggers three more lookups by its id, so n targets cost 3n queries
            // inside the transaction. The results are appended to the lists on the freshly loaded
            // entity.
            targets.forEach {
                it.targetMessages.addAll(_getTutorialMessage(it.id))
                it.videoTutorials.addAll(_getVideoTutorials(it.id))
                // orEmpty turns a null result from the fillable DAO into an empty list before it
                // is appended.
                it.fillableFields.addAll(database.fillableDao().get(userId, it.id).orEmpty())
            }
            preset.targets = targets
            return preset
        }
        // Reached only when no preset row matched user, id and profile.
        return null
    }

    /**
     * Unlike _getPresetTargets, this query leaves out targets whose position is 0 or less.
     */
    @Query("SELECT * FROM camera_targets WHERE userId=:userId AND presetId=:presetId AND profileId=:profileId AND position>0 ORDER BY position")
    abstract  fun getPresetTargetsLiveData(userId: String, presetId: String, profileId: String?): LiveData<List<CameraTargetEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = CameraPresetEntity::class)
    abstract suspend fun insertPreset(preset: CameraPresetEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = CameraPresetEntity::class)
    abstract suspend fun _insertPreset(cameraPreset: List<CameraPresetEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = CollagePresetEntity::class)
    abstract suspend fun _insertCollagePreset(collagePreset: CollagePresetEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = CollagePresetPositionEntity::class)
    abstract suspend fun _insertCollagePresetPositions(positions: List<CollagePresetPositionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = CollagePresetsTextEntity::class)
    abstract suspend fun _insertCollagePresetTexts(texts: List<CollagePresetsTextEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = CameraTargetEntity::class)
    abstract suspend fun _insertTarget(target: List<CameraTargetEntity>)

    /**
     * profileId is not in the filter, so useFrame changes on this preset's targets in every
     * profile of the user.
     */
    @Query("UPDATE camera_targets SET useFrame=:useFrame where userId=:userId AND presetId=:presetId")
    abstract suspend fun updateTargets(userId: String, presetId: String, useFrame: Boolean)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = TargetMessageEntity::class)
    abstract suspend fun _insertTargetMessages(targetMessages: List<TargetMessageEntity>)

    @Insert(entity = VideoTutorialEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertVideoTutorials(tutorials: List<VideoTutorialEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = VehiclePresetEntity::class)
    abstract suspend fun setPresetForVehicle(vehiclePresetEntity: VehiclePresetEntity)

    /**
     * Only updates an existing user_settings row. If no row matches userId and profileId,
     * including when profileId is null, nothing changes.
     */
    @Query("UPDATE user_settings " +
            "SET defaultPreset=:presetId,  modifiedAt=:modifiedAt " +
            "where userId=:userId AND profileId=:profileId")
    abstract suspend fun setDefaultPreset(userId: String, profileId: String?, presetId: String?, modifiedAt: Date?)

    /**
     * The user id comes from the first row of users with no ORDER BY, so the result belongs to
     * whichever user that row holds.
     */
    @Query("SELECT * FROM VEHICLE_PRESETS WHERE userId=(SELECT id FROM users LIMIT 1) AND vehicleId=:vehicleId")
    abstract suspend fun getPresetForVehicle(vehicleId: String): VehiclePresetEntity

    /**
     * Both writes share one transaction, so the vehicle link and the default preset are saved
     * together or rolled back together.
     */
    @Transaction
    open suspend fun setDefaultAndVehiclePreset(
        userId: String,
        profileId: String?,
        vehiclePresetEntity: VehiclePresetEntity,
        presetId: String?,
        modifiedAt: Date?)
    {
        setPresetForVehicle(vehiclePresetEntity)
        setDefaultPreset(userId, profileId, presetId, modifiedAt)
    }

    /**
     * The subquery looks up the default preset id in user_settings. The result is null when no
     * settings row or no matching preset exists.
     */
    @Query("SELECT * FROM camera_presets WHERE userId=:userId AND id=(SELECT defaultPreset FROM user_settings where userId=:userId and profileId=:profileId)")
    abstract suspend fun getActivePreset(userId: String, profileId: String?): CameraPresetEntity?

    @Query("DELETE FROM video_tutorials")
    abstract suspend fun _deleteVideoTutorials()

    /**
     * Unfiltered, like the other delete queries here: it clears the rows of every user and
     * profile.
     */
    @Query("DELETE FROM CAMERA_TARGETS")
    abstract suspend fun _deleteTargets()

    @Query("DELETE FROM target_messages")
    abstract suspend fun _deleteTargetMessages()

    @Query("DELETE FROM CAMERA_PRESETS")
    abstract suspend fun _delete()

    @Query("DELETE FROM collage_presets_texts")
    abstract suspend fun _deleteCollagePresetsTexts()

    @Query("DELETE FROM collage_preset_positions")
    abstract suspend fun _deleteCollagePresetPositions()

    @Query("DELETE FROM collage_position_keys")
    abstract suspend fun _deleteCollagePositionKeys()

    @Query("DELETE FROM collage_text_keys")
    abstract suspend fun _deleteCollageTextKeys()

    @Query("DELETE FROM collage_presets")
    abstract suspend fun _deleteCollagesPresets()



    /**
     * Replaces all stored preset data, not only that of userId, because the deletes have no
     * filter. Everything runs in one transaction, so a failure during the inserts also undoes the
     * deletes.
     */
    @Transaction
    open suspend fun insert(userId: String, presets: List<CameraPresetEntity>){
        _delete()

        _deleteTargets()

        _deleteTargetMessages()

        _deleteCollagePresetsTexts()
        _deleteCollagePresetPositions()
        _deleteCollagePositionKeys()
        _deleteCollageTextKeys()
        _deleteCollagesPresets()

        _deleteVideoTutorials()

        database.fillableDao().deleteFillableFields()

        // An empty list leaves every preset-related table empty.
        if  (presets.isNullOrEmpty())
            return

        // With REPLACE, two presets in the list that share an id leave only the later one stored.
        _insertPreset(presets)

        presets.forEach {
            // Collage rows are written only for presets that carry a collage; positions and texts
            // are written only when they are non-null.
            if (it.collagePreset != null) {
                _insertCollagePreset(it.collagePreset!!)
                it.collagePreset!!.positions?.let { positions ->
                    _insertCollagePresetPositions(positions)
                }
                it.collagePreset!!.texts?.let { texts ->
                    _insertCollagePresetTexts(texts)
                }
            }
            // Targets of a preset are inserted as one batch before their messages, tutorials and
            // fillable fields.
            it.targets?.let { targets ->
                _insertTarget(targets)
                targets.forEach {
                    // Empty child lists are skipped, so no insert call is made with nothing to
                    // write.
                    if (!it.targetMessages.isNullOrEmpty())
                        _insertTargetMessages(it.targetMessages)
                    if (!it.videoTutorials.isNullOrEmpty())
                        _insertVideoTutorials(it.videoTutorials)
                    if (!it.fillableFields.isNullOrEmpty())
                        database.fillableDao().insert(it.fillableFields)
                }
            }
        }
    }

    /**
     * The left join keeps presets whose collageId has no matching collage row, with the collage
     * columns set to null. Results are ordered by preset name.
     */
    @Query("select p.userId, p.id as presetId, p.name as presetName, c.id as collageId,  c.name as collageName, c.previewUrl  from camera_presets p  left join collage c on c.id=p.collageId and c.userId=p.userId  where p.userId=:userId AND p.profileId=:profileId ORDER BY p.name")
    abstract fun getPresetsWithCollage(userId: String, profileId: String?): LiveData<List<PresetAndCollage>>

    /**
     * Counts the user's targets across all profiles. COUNT(presetId) skips rows whose presetId is
     * NULL.
     */
    @Query("SELECT COUNT(presetId) FROM camera_targets where userId=:userId")
    abstract suspend fun getTargetsCount(userId: String): Int


}
