/*
 * Room data access for a user's frames and their files, and for linking frames to camera presets
 * and targets. insert swaps a user's whole frame set inside one transaction. The reads join frames
 * to frame_files, and to camera presets and targets. The update methods only change frameId on
 * camera_presets or the useFrame flag on camera_targets, and never touch the frames themselves.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.entity.FrameEntity
import com.obmenix.catchapp.db.entity.FrameFileEntity
import com.obmenix.catchapp.db.relation.FrameAndFiles
import com.obmenix.catchapp.db.relation.PresetAndFrame

@Dao
abstract class FrameDao {

    @Transaction
    open suspend fun insert(userId: String, frames: List<FrameEntity>) {
        // Files must be deleted before frames, because that delete finds files through the user's
        // frames. If frames went first, the subquery would find nothing and the old files would
        // stay behind.
        _deleteFrameFiles(userId)
        _delete(userId)
        for (frame in frames) {
            _insert(frame)
            // Skips the file insert for a frame with no files.
            if (!frame.frameFiles.isEmpty()) _insert(frame.frameFiles)
        }
    }

    @Insert(entity = FrameEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insert(frame: FrameEntity)

    @Insert(entity = FrameFileEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insert(frameFiles: List<FrameFileEntity>)

    @Query("DELETE FROM frames WHERE userId=:userId")
    abstract suspend fun _delete(userId: String)

    /**
     * The user is taken from one row of users, with no ordering.
     */
    @Query("SELECT * FROM frames WHERE userId=(SELECT ID FROM USERS LIMIT 1)")
    abstract suspend fun frames(): List<FrameEntity>

    @Query(
        "SELECT f.id, f.userId, f.name, ff.id as frameFileId, ff.fileId, ff.`key`, ff.fileName, ff.url, ff.localPath " +
                "FROM frames f " +
                " LEFT JOIN frame_files ff on f.id=ff.frameId " +
                " WHERE f.userId=:userId " +
                " ORDER BY f.id"
    )
    /**
     * The LEFT JOIN keeps frames that have no files, with their file columns null. A frame with
     * three files produces three rows.
     */
    abstract suspend fun getFrameAndPreview(userId: String?): List<FrameAndFiles>

    @Query(
        "SELECT p.id as presetId, f.id as frameId, p.userId, p.name as presetName, f.name as frameName, ff.localPath as previewPath, ff.url, " +
                " (Select group_concat(position, ', ') from (SELECT * FROM camera_targets where userId=:userId AND presetId=p.id and useFrame=1 and profileId=:profileId ORDER BY position)) as targetPositions " +
                " FROM camera_presets p " +
                " LEFT JOIN frames f on p.frameId=f.id " +
                " LEFT JOIN frame_files ff on ff.frameId=f.id " +
                " WHERE p.userId=:userId AND p.profileId=:profileId " +
                " ORDER BY p.name"
    )
    /**
     * targetPositions is the comma-joined list of positions of this preset's targets that have
     * useFrame=1. For example, targets at positions 1 and 3 give "1, 3", and the value is null
     * when no target uses the frame. A preset whose frame has several files appears once per file.
     */
    abstract fun getPresetAndFrame(userId: String?, profileId: String?): LiveData<List<PresetAndFrame>>

    @Query("DELETE FROM frame_files WHERE frameId IN (SELECT id FROM frames WHERE userId=:userId)")
    abstract suspend fun _deleteFrameFiles(userId: String)

    /**
     * Touches only a preset row that matches the user, preset id and profile. Null arguments match
     * no row.
     */
    @Query("UPDATE camera_presets SET frameId=:frameId WHERE userId=:userId AND id=:presetId AND profileId=:profileId")
    abstract suspend fun assignFrameToPreset(
        userId: String?, presetId: String?, frameId: String?,
        profileId: String?
    )

    /**
     * The Boolean is stored as 1 or 0, and 1 is what getPresetAndFrame filters on when it builds
     * targetPositions.
     */
    @Query("UPDATE camera_targets SET useFrame=:useFrame WHERE userId=:userId AND presetId=:presetId AND id=:targetId AND profileId=:profileId")
    abstract suspend fun activateFrameOnTarget(
        userId: String?, presetId: String?, targetId: String?, profileId: String?,
        useFrame: Boolean
    )

    /**
     * Unlinks the frame from the preset only. The frame and its files stay in place.
     */
    @Query("UPDATE camera_presets SET frameId=null WHERE userId=:userId AND id=:presetId AND profileId=:profileId")
    abstract suspend fun deleteFrameFromPreset(
        userId: String?, presetId: String?,
        profileId: String?
    )
}
