/*
 * Room DAO for collages, their position and text key definitions, and the values saved per preset
 * and profile. insert replaces a user's collages and all key rows in one transaction.
 * updateCollagePreset upserts a preset and rewrites its position and text values. The preview
 * queries LEFT JOIN the key tables with those saved values, and with camera targets for positions,
 * so keys with no value still appear with null columns. In both write methods, deletes run before
 * inserts so old and new rows do not mix.
 */
package com.obmenix.catchapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.entity.CollageEntity
import com.obmenix.catchapp.db.entity.CollagePositionKeyEntity
import com.obmenix.catchapp.db.entity.CollagePresetEntity
import com.obmenix.catchapp.db.entity.CollagePresetPositionEntity
import com.obmenix.catchapp.db.entity.CollagePresetsTextEntity
import com.obmenix.catchapp.db.entity.CollageTextKeyEntity
import com.obmenix.catchapp.db.relation.CollagePositionPreview
import com.obmenix.catchapp.db.relation.CollageTextPreview

@Dao
abstract class CollageDao {

    @Transaction
    open suspend fun insert(userId: String, collages: List<CollageEntity>) {
        // The key tables are cleared for every user because those deletes have no WHERE clause,
        // while collage rows are deleted only for userId.
        _deletePositionKeys()
        _deleteTextKeys()
        _delete(userId)
        // With an empty list the method returns right after the deletes, so the user is left with
        // no collages and no key rows at all.
        if (collages.isEmpty()) return
        _insert(collages)
        // Each collage's own positionKeys and textKeys lists are written only when they are
        // non-null and non-empty.
        collages.forEach { collage ->
            if (!collage.positionKeys.isNullOrEmpty()) {
                _insertPositionKeys(collage.positionKeys)
            }
            if (!collage.textKeys.isNullOrEmpty()) {
                _insertTextKeys(collage.textKeys)
            }
        }
    }

    @Transaction
    open suspend fun updateCollagePreset(
        collagePreset: CollagePresetEntity,
        positionPreviews: List<CollagePositionPreview>,
        textPreviews: List<CollageTextPreview>,
        profileId: String?,
    ) {
        // Each preview becomes one value row keyed by the preset's userId, collageId and presetId
        // plus keyName. A null profileId makes !! throw here, before any database write happens.
        val collagePositions = positionPreviews.map {
            CollagePresetPositionEntity(
                collagePreset.userId,
                collagePreset.collageId,
                collagePreset.presetId,
                it.keyName,
                profileId!!,
                it.position,
            )
        }
        val collageTexts = textPreviews.map {
            CollagePresetsTextEntity(
                collagePreset.userId,
                collagePreset.collageId,
                collagePreset.presetId,
                it.keyName,
                profileId!!,
                it.value,
            )
        }
        _insertCollagePreset(collagePreset)
        // Existing values for this user, preset and collagePreset.profileId are removed first, so
        // keys missing from the new previews do not survive. These deletes do not filter by
        // collageId, so the preset's values under any collage are removed.
        deleteCollagePresetPositions(collagePreset.userId, collagePreset.presetId, collagePreset.profileId)
        deleteCollagePresetTexts(collagePreset.userId, collagePreset.presetId, collagePreset.profileId)
        // An empty list skips the insert, leaving the preset with no stored values of that kind.
        if (collagePositions.isNotEmpty()) {
            _insertCollagePresetPositions(collagePositions)
        }
        if (collageTexts.isNotEmpty()) {
            _insertCollagePresetTexts(collageTexts)
        }
    }

    /**
     * The user is resolved by a subquery that takes one USERS row with LIMIT 1 and no ORDER BY.
     */
    @Query("SELECT * FROM collage where userId=(SELECT ID FROM USERS LIMIT 1) ORDER BY collage.id")
    abstract suspend fun collages(): List<CollageEntity>

    @Query("SELECT * FROM collage where userId=:userId ORDER BY collage.id")
    @Transaction
    abstract suspend fun getCollages(userId: String?): List<CollageEntity>

    @Transaction
    @Query("SELECT * FROM collage where userId=:userId AND id=:collageId")
    abstract suspend fun getCollage(userId: String?, collageId: String?): CollageEntity?

    @Query(
        "SELECT DISTINCT cpk.collageId, cpk.keyName, cpp.value as position, ct.localTutorialPath, cpp.profileId FROM collage_position_keys cpk" +
                " LEFT JOIN collage_preset_positions cpp on cpk.collageId=cpp.collageId and cpk.keyName=cpp.`key` and cpp.presetId=:presetId AND cpp.profileId=:profileId" +
                " LEFT JOIN camera_targets ct on ct.presetId=cpp.presetId and cpp.value=ct.position AND ct.profileId=:profileId and ct.userId=:userId" +
                " where cpk.collageId=:collageId"
    )
    /**
     * Returns one row per position key of the collage. localTutorialPath comes from a camera
     * target whose position equals the saved value, and DISTINCT collapses identical rows that
     * several matching targets would produce. Being non-suspend, it runs on the calling thread.
     */
    abstract fun getCollagePositionPreviews(
        userId: String,
        presetId: String,
        collageId: String,
        profileId: String?,
    ): List<CollagePositionPreview>

    /**
     * Returns only the saved position numbers for one user, collage, preset and profile, without
     * key names.
     */
    @Query("SELECT value from collage_preset_positions WHERE userId=:userId AND collageId=:collageId AND presetId=:presetId AND profileId=:profileId")
    abstract suspend fun getPositions(
        userId: String?,
        collageId: String?,
        presetId: String?,
        profileId: String?,
    ): List<Int>

    @Query(
        "SELECT ctk.collageId, ctk.keyName, ctk.required, ctk.maxCharacters, cpt.value, cpt.profileId FROM collage_text_keys ctk" +
                " LEFT JOIN collage_presets_texts cpt ON ctk.collageId=cpt.collageId AND ctk.keyName=cpt.`key` and cpt.presetId=:presetId AND cpt.profileId=:profileId" +
                " WHERE ctk.collageId=:collageId ORDER BY ctk.required DESC"
    )
    /**
     * Returns the collage's text keys with any value saved for the preset and profile, required
     * keys first through ORDER BY required DESC. Unlike the position query, it has no userId
     * filter.
     */
    abstract fun getCollageTextPreviews(
        presetId: String,
        collageId: String,
        profileId: String?,
    ): List<CollageTextPreview>

    // Primary Insert for all collage parts table
    @Insert(entity = CollageEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insert(collages: List<CollageEntity>)

    /**
     * With REPLACE, an incoming row whose primary key already exists overwrites the stored row
     * instead of failing.
     */
    @Insert(entity = CollagePositionKeyEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertPositionKeys(positionKeys: List<CollagePositionKeyEntity>)

    @Insert(entity = CollageTextKeyEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertTextKeys(textKeys: List<CollageTextKeyEntity>)

    @Insert(entity = CollagePresetEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertCollagePreset(collagePreset: CollagePresetEntity)

    @Insert(entity = CollagePresetPositionEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertCollagePresetPositions(positions: List<CollagePresetPositionEntity>)

    @Insert(entity = CollagePresetsTextEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertCollagePresetTexts(texts: List<CollagePresetsTextEntity>)

    //Primary delete for all collage parts table
    @Query("DELETE FROM collage WHERE userId=:userId")
    abstract suspend fun _delete(userId: String)

    @Query("DELETE FROM collage_presets WHERE userId=:userId")
    abstract suspend fun _deleteCollagePresets(userId: String)

    @Query("DELETE FROM collage_position_keys")
    abstract suspend fun _deletePositionKeys()

    @Query("DELETE FROM collage_text_keys")
    abstract suspend fun _deleteTextKeys()

    @Query("DELETE FROM collage_preset_positions WHERE userId=:userId AND presetId=:presetId AND profileId=:profileId")
    abstract suspend fun deleteCollagePresetPositions(userId: String, presetId: String, profileId: String)

    @Query("DELETE FROM collage_presets_texts WHERE userId=:userId AND presetId=:presetId AND profileId=:profileId")
    abstract suspend fun deleteCollagePresetTexts(userId: String, presetId: String, profileId: String)
}
