/*
 * Room access to recorded videos, filtered by user, vehicle, preset and camera target.
 * getTargetsAndVideosLiveData starts from the camera targets instead, so each matching target
 * appears whether or not a video exists.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obmenix.catchapp.db.entity.VideoEntity
import com.obmenix.catchapp.db.relation.TargetAndVideo

@Dao
abstract class VideoDao {
    /**
     * Returns the new rowid. On conflict, REPLACE deletes the old row and inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = VideoEntity::class)
    abstract suspend fun insert(video: VideoEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE, entity = VideoEntity::class)
    abstract suspend fun update(video: List<VideoEntity?>)

    @Query("SELECT * FROM videos WHERE userId=:userId AND vehicleId=:vehicleId")
    abstract fun getVideosLiveData(userId: String?, vehicleId: String?): LiveData<List<VideoEntity?>?>

    @Query("SELECT * FROM videos WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId AND targetId=:targetId")
    abstract fun getVideoLiveData(
        userId: String?,
        vehicleId: String?,
        presetId: String?,
        targetId: String?
    ): LiveData<VideoEntity?>

    /**
     * The parameter order differs from the SQL order, but Room binds by name, so presetId and
     * vehicleId still match.
     */
    @Query("SELECT * FROM videos WHERE userId=:userId AND vehicleId=:vehicleId AND presetId=:presetId")
    abstract suspend fun getVideos(
        userId: String?,
        presetId: String?,
        vehicleId: String?
    ): List<VideoEntity?>?

    @Transaction
    @Query(
        ("select ct.*, v.vehicleId, v.videoId, v.name, " +
                "v.localPath, v.serverUrl, v.status, v.createdAt" +
                " from camera_targets ct " +
                "left join videos v on " +
                "v.userId=ct.userId " +
                "and v.presetId=ct.presetId " +
                "and v.targetId=ct.id" +
                " and vehicleId=:vehicleId" +
                " where ct.clearType in " +
                VIDEO_CLAUSE_LIST +
                " and ct.profileId=:profileId and ct.presetId=:presetId and ct.userId=:userId")
    )
    /**
     * The vehicle filter sits in the join condition, not the WHERE. Targets with no video for that
     * vehicle still return, with null video columns.
     */
    abstract fun getTargetsAndVideosLiveData(
        userId: String?,
        profileId: String?,
        presetId: String?,
        vehicleId: String?
    ): LiveData<List<TargetAndVideo?>?>

    @Delete(entity = VideoEntity::class)
    abstract suspend fun delete(video: VideoEntity)

    companion object {
        // This is spliced into the SQL as an IN list, so it has to stay a compile-time constant
        // for the annotation.
        private const val VIDEO_CLAUSE_LIST = "('360_exterior','360_interior')"
    }
}
