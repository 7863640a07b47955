/*
 * Stores and queries photo records in the image_files table through Room. Rows are keyed by user,
 * vehicle, preset, target and position, and carry an ImageStatus and a local path. Status-filtered
 * reads find work to process. Guarded UPDATEs move rows from a set of allowed statuses to a new
 * one. LiveData queries feed screens and re-run when their tables change. The one hand-written
 * method, insert, runs inside a transaction: it deletes the old row, can clear that position's
 * markers through the markers DAO from the same database, then writes the new row.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.relation.TargetAndImageFile

/**
 * Room passes the database into the constructor of an abstract-class DAO. That is what lets this
 * DAO reach other DAOs.
 */
@Dao
abstract class ImageFileDao(private val db: CatchPhotoDatabase) {

    /**
     * Taking the markers DAO from the same database lets its delete join the transaction opened by
     * insert.
     */
    private fun getMarkersDao() = db.markersDao()

    /**
     * If several rows match, Room returns the first one for a single-entity return type. It
     * returns null if none match.
     */
    @Query("SELECT * FROM IMAGE_FILES WHERE vehicleId=:vehicleId AND imageId=:imageId AND userId=:userId")
    abstract suspend fun getImageFile(
        vehicleId: String?,
        imageId: String?,
        userId: String?
    ): ImageFileEntity?

    @Query("SELECT * FROM image_files WHERE localPath=:absolutePath LIMIT 1")
    abstract suspend fun getImageFile(absolutePath: String?): ImageFileEntity?

    @Query("SELECT * from image_files WHERE userId=:userId AND vehicleId=:vehicleId AND position=:position AND presetId=:presetId AND targetId=:targetId order by position")
    abstract suspend fun getImageFile(
        userId: String?,
        vehicleId: String?,
        presetId: String?,
        targetId: String?,
        position: Int
    ): ImageFileEntity?

    @Query("SELECT * from image_files WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId AND targetId=:targetId order by position")
    abstract suspend fun getImageFile(
        userId: String?,
        vehicleId: String?,
        presetId: String?,
        targetId: String?
    ): ImageFileEntity?

    @Query("SELECT * from image_files WHERE userId=:userId AND vehicleId=:vehicleId AND targetId=:targetId AND presetId=:presetId AND position=:position AND status in (:status) order by position")
    abstract suspend fun getByStatus(
        userId: String?,
        status: List<ImageStatus>,
        vehicleId: String?,
        presetId: String?,
        targetId: String?,
        position: Int
    ): List<ImageFileEntity>

    /**
     * Returns every target and position of the preset in the given statuses. An empty status list
     * yields no rows.
     */
    @Query("SELECT * from image_files WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId AND status in (:status) order by position")
    abstract suspend fun getByStatus(
        userId: String?,
        status: List<ImageStatus>,
        vehicleId: String?,
        presetId: String?
    ): List<ImageFileEntity>

    @Query("SELECT * FROM image_files WHERE userId=:userId AND status in (:status)")
    abstract suspend fun getImagesWithStatus(
        userId: String?,
        status: List<ImageStatus>?
    ): List<ImageFileEntity>


    /**
     * Counts only rows whose type is the text 'exterior'. Because vehicleId is fixed by the WHERE
     * clause, COUNT(vehicleId) equals the number of matching rows.
     */
    @Query("SELECT COUNT(vehicleId) FROM image_files WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId AND type='exterior' AND status in (:status)")
    abstract suspend fun getImagesCountForTokens(
        userId: String?,
        vehicleId: String?,
        presetId: String?,
        status: List<ImageStatus>
    ): Int

    /**
     * The user is whichever row SQLite returns first from users, since there is no ORDER BY.
     * DISTINCT reports each vehicle once, however many of its images match.
     */
    @Query("SELECT DISTINCT vehicleId FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND status in (:status)")
    abstract suspend fun getAllUnprocessed(status: List<ImageStatus>?): List<String>

    /**
     * Also requires the vehicle's own status column to be the text 'unprocessed'.
     */
    @Query("SELECT DISTINCT vehicleId FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND status in (:status) AND vehicleId IN (SELECT id FROM vehicles WHERE status='unprocessed')")
    abstract suspend fun getUnprocessedNotProcessingCurrently(status: List<ImageStatus>?): List<String>

    /**
     * A position repeats in the result if several matching rows share it.
     */
    @Query("SELECT position FROM image_files WHERE userId=:userId AND vehicleId=:vehicleId AND status in (:status)")
    abstract suspend fun getUnprocessedPositions(userId: String?, vehicleId: String?, status: List<ImageStatus>?): List<Int>

    /**
     * Has no ORDER BY, so rows come back in SQLite's own order.
     */
    @Query("SELECT * FROM image_files WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId AND status in (:status)")
    abstract suspend fun getUnprocessedImagesForVehicle(
        userId: String?,
        vehicleId: String?,
        presetId: String?,
        status: List<ImageStatus>
    ): List<ImageFileEntity>

    /**
     * Unlike the LiveData variants, this includes rows with a null or empty localPath.
     */
    @Query("SELECT * FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND vehicleId=:vehicleId AND presetId=:presetId ORDER BY position")
    abstract suspend fun getVehicleImages(vehicleId: String?, presetId: String?): List<ImageFileEntity>

    /**
     * Only rows with a non-empty localPath are emitted. Room re-runs the query whenever
     * image_files or users changes.
     */
    @Query("SELECT * FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND vehicleId=:vehicleId AND presetId=:presetId AND localPath IS NOT NULL AND localPath <> '' ORDER BY position")
    abstract fun getVehicleImagesLiveData(
        vehicleId: String?,
        presetId: String?
    ): LiveData<List<ImageFileEntity>>

    @Query("SELECT * FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND vehicleId=:vehicleId AND presetId=:presetId AND position=:position AND localPath IS NOT NULL AND localPath <> '' ORDER BY position")
    abstract fun getVehicleImagesLiveData(
        vehicleId: String?,
        presetId: String?,
        position: Int
    ): LiveData<List<ImageFileEntity>>

    /**
     * Excludes null paths but not empty strings, unlike the LiveData queries above.
     */
    @Query("SELECT localPath FROM image_files WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId AND localPath IS NOT NULL ORDER BY position")
    abstract suspend fun getVehicleImagePaths(userId: String?, vehicleId: String?, presetId: String?): List<String>

    /**
     * Starts from camera_targets, so every target of the user, preset and profile appears even
     * without a photo. In that case the im columns come back null. The image must match the
     * target's user, preset, position and id, and the given vehicle. Type 0 messages become
     * tutorialMessage and type 1 become speechMessage. The locale falls back to 'en' only when no
     * row in the whole table has the requested locale. So a target lacking that locale gets a null
     * message while other targets have it. Video tutorials use the same rule on vt_locale.
     */
    @Query("select ct.id as targetId, ct.userId, ct.position, ct.equipment, ct.cropType, ct.equipment, ct.helpMask, ct.showLibela, " +
            " ct.clearType, ct.presetId, ct.tutorialPath, ct.targetPath, ct.localTutorialPath, ct.localTargetPath, ct.availableFeatures, ct.isRequired, " +
            " ct.deriveFromPresetTargetId, ct.derivePresetTargets, ct.derivePart, " +
            " im.vehicleId, im.imageId, im.localPath, im.url, im.timestamp, im.status, im.dmsId, im.derivedFromImageId, im.derivedPart, im.targetType, " +
            " tm.message as tutorialMessage, sm.message as speechMessage, sm.locale as sm_locale, " +
            " vt.* " +
            " from camera_targets ct " +
            " left join image_files im on ct.userId=im.userId and ct.presetId=im.presetId and ct.position=im.position and im.targetId=ct.id and im.vehicleId=:vehicleId " +
            " left join (select tm.* from target_messages tm where tm.type=0 and tm.locale=Coalesce((select locale from target_messages where locale=:locale),'en')) as tm on tm.targetId=ct.id " +
            " left join (select sm.* from target_messages sm where sm.type=1 and sm.locale=Coalesce((select locale from target_messages where locale=:locale),'en')) as sm on sm.targetId=ct.id" +
            " left join (select vt.* from video_tutorials vt where vt_locale=Coalesce((select vt_locale from video_tutorials where vt_locale=:locale),'en')) as vt on ct.id=vt.vt_targetId " +
            " where ct.userId=:userId AND ct.presetId=:presetId AND ct.profileId=:profileId " +
            " order by ct.position")
    /**
     * Runs the multi-table read in one transaction, so the joined rows come from a single
     * consistent state.
     */
    @Transaction
    abstract fun getTargetsWithImages(
        userId: String?,
        vehicleId: String?,
        profileId: String?,
        presetId: String?,
        locale: String?
    ): LiveData<List<TargetAndImageFile>>

    /**
     * Same query with an equipment filter. Targets with null equipment are always kept; others
     * only if listed. For example, equipments ["a"] keeps null and "a" targets, and an empty list
     * keeps only null-equipment targets.
     */
    @Query("select ct.id as targetId, ct.userId, ct.position, ct.equipment, ct.cropType, ct.equipment, ct.helpMask, ct.showLibela, " +
            " ct.clearType, ct.presetId, ct.tutorialPath, ct.targetPath, ct.localTutorialPath, ct.localTargetPath, ct.availableFeatures, ct.isRequired, " +
            " ct.deriveFromPresetTargetId, ct.derivePresetTargets, ct.derivePart, " +
            " im.vehicleId, im.imageId, im.localPath, im.url, im.timestamp, im.status, im.dmsId, im.derivedFromImageId, im.derivedPart, im.targetType, " +
            " tm.message as tutorialMessage, sm.message as speechMessage, sm.locale as sm_locale, " +
            " vt.* " +
            " from camera_targets ct " +
            " left join image_files im on ct.userId=im.userId and ct.presetId=im.presetId and ct.position=im.position and im.targetId=ct.id and im.vehicleId=:vehicleId " +
            " left join (select tm.* from target_messages tm where tm.type=0 and tm.locale=Coalesce((select locale from target_messages where locale=:locale),'en')) as tm on tm.targetId=ct.id " +
            " left join (select sm.* from target_messages sm where sm.type=1 and sm.locale=Coalesce((select locale from target_messages where locale=:locale),'en')) as sm on sm.targetId=ct.id" +
            " left join (select vt.* from video_tutorials vt where vt_locale=Coalesce((select vt_locale from video_tutorials where vt_locale=:locale),'en')) as vt on ct.id=vt.vt_targetId " +
            " where ct.userId=:userId AND ct.presetId=:presetId AND ct.profileId=:profileId AND (ct.equipment is null OR ct.equipment in (:equipments))" +
            " order by ct.position")
    @Transaction
    abstract fun getTargetsWithImages(
        userId: String?,
        vehicleId: String?,
        profileId: String?,
        presetId: String?,
        equipments: List<String>?,
        locale: String?
    ): LiveData<List<TargetAndImageFile>>

    /**
     * REPLACE deletes any row with a conflicting key before inserting. It is called by insert
     * below after its own delete.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insert(imageFile: ImageFileEntity)

    /**
     * Matches by the entity's primary key. A row that does not exist is a no-op.
     */
    @Delete(entity = ImageFileEntity::class)
    abstract suspend fun _delete(imageFile: ImageFileEntity)

    /**
     * Each element is written with REPLACE, so existing rows with the same key are overwritten.
     */
    @Insert(entity = ImageFileEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(updatedImageFiles: List<ImageFileEntity?>)


    /**
     * IGNORE keeps an existing row with the same key and drops the new one, unlike the REPLACE
     * inserts.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertStaticImage(imageFile: ImageFileEntity)

    /**
     * Writes the raw value 0 rather than a converted ImageStatus. It affects every user and
     * vehicle whose status is in the list.
     */
    @Query("UPDATE image_files SET status=0 WHERE status in (:whereStatuses)")
    abstract suspend fun resetBlockedImages(whereStatuses: List<ImageStatus>)

    /**
     * Sets the status on every image of the vehicle, whatever its preset or current status.
     */
    @Query("UPDATE image_files SET status=:status WHERE userId=:userId AND vehicleId=:vehicleId")
    abstract suspend fun resetStatus(userId: String?, vehicleId: String?, status: ImageStatus?)

    /**
     * Removes every position recorded for that target.
     */
    @Query("DELETE FROM image_files WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId AND targetId=:targetId")
    abstract suspend fun delete(userId: String?, vehicleId: String?, presetId: String?, targetId: String?)

    /**
     * Only rows currently in whereStatuses change, across all presets of the vehicle. Rows in
     * other statuses are left alone.
     */
    @Query("UPDATE IMAGE_FILES SET status=:status WHERE userId=:userId AND vehicleId=:vehicleId AND status in (:whereStatuses)")
    abstract suspend fun update(
        userId: String?,
        vehicleId: String?,
        status: ImageStatus?,
        whereStatuses: List<ImageStatus>
    )

    /**
     * Same guarded transition, narrowed to one preset.
     */
    @Query("UPDATE IMAGE_FILES SET status=:status WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId AND status in (:whereStatuses)")
    abstract suspend fun update(
        userId: String?,
        vehicleId: String?,
        presetId: String?,
        status: ImageStatus?,
        whereStatuses: List<ImageStatus>
    )

    /**
     * Acts as a compare-and-set on one slot. If the slot's status is not in requiredStatus,
     * nothing is written.
     */
    @Query("UPDATE IMAGE_FILES SET status=:newStatus WHERE userId=:userId AND vehicleId=:vehicleId and presetId=:presetId AND targetId=:targetId AND position=:position and status in (:requiredStatus)")
    abstract suspend fun update(
        userId: String?,
        vehicleId: String?,
        presetId: String?,
        targetId: String?,
        position: Int,
        requiredStatus: List<ImageStatus>,
        newStatus: ImageStatus?
    )

    /**
     * Matches by imageId, so presetId, target and position play no part.
     */
    @Query("UPDATE IMAGE_FILES SET status=:status, localPath=:localPath WHERE userId=:userId AND vehicleId=:vehicleId and imageId=:imageId")
    abstract suspend fun update(
        userId: String?,
        vehicleId: String?,
        imageId: String?,
        status: ImageStatus?,
        localPath: String?
    )

    /**
     * Also rewrites presetId, which moves the row to the given preset.
     */
    @Query("UPDATE IMAGE_FILES SET status=:status, url=:url, presetId=:presetId WHERE userId=:userId AND vehicleId=:vehicleId and imageId=:imageId")
    abstract suspend fun update(
        userId: String?,
        vehicleId: String?,
        presetId: String?,
        imageId: String?,
        url: String?,
        status: ImageStatus?
    )

    /**
     * The transaction commits all deletions together or none of them.
     */
    @Delete(entity = ImageFileEntity::class)
    @Transaction
    abstract suspend fun deleteAll(images: List<ImageFileEntity?>)

    /**
     * Deletes that imageId for every vehicle of the user.
     */
    @Query("DELETE FROM image_files WHERE userId=:userId AND imageId=:imageId")
    abstract suspend fun delete(userId: String?, imageId: String?)

    /**
     * Must be open so Room's generated subclass can wrap it in a transaction. The delete, optional
     * marker cleanup and insert then commit or roll back as one.
     */
    @Transaction
    open suspend fun insert(imageFile: ImageFileEntity, deleteMarkers: Boolean = false) {
        // Removes the row with the same primary key before anything else is written.
        _delete(imageFile)
        if (deleteMarkers) {
            // Markers are matched only by vehicle and position. All markers at that position of
            // the vehicle go, whatever the preset or user.
            getMarkersDao().deleteMarkersForImage(imageFile.vehicleId, imageFile.position)
        }
        // Written with REPLACE, so a row still conflicting on another unique key would also be
        // overwritten.
        _insert(imageFile)
    }
}
