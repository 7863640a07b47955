/*
 * Room data-access layer for vehicle rows and the file, image, preset and video rows tied to them
 * by vehicle id. Most members are SQL generated by Room. The open @Transaction methods build batch
 * inserts, deletes and the upload hand-off out of the underscore-prefixed primitives, so each
 * batch commits or rolls back as one unit. Several queries are scoped to the id of a single users
 * row (LIMIT 1 with no ORDER BY) instead of taking a user id. The list and detail queries use
 * scalar subqueries to compute per-vehicle image and video counts.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.VehicleStatusType
import com.obmenix.catchapp.db.entity.FileEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.VehiclePresetEntity
import com.obmenix.catchapp.db.relation.VehicleUncompleted
import com.obmenix.catchapp.db.relation.VehicleWithFile
import org.jetbrains.annotations.TestOnly
import java.util.ArrayList
import java.util.Date

/**
 * Abstract so that Room generates the annotated members, while the open methods stay concrete and
 * call them inside one transaction each.
 */
@Dao
abstract class VehicleDao {
    /**
     * javaClass is resolved at runtime, so the tag is the name of the Room-generated
     * implementation subclass, not VehicleDao itself.
     */
    private val TAG = javaClass.name

    /**
     * Splits the ids into batches of 100 so that each DELETE binds at most 100 IN parameters, and
     * all batches share one transaction.
     */
    @Transaction
    open suspend fun deleteVehicles(userId: String, vehicleIds: List<String>) {
        if (vehicleIds.isEmpty()) return

        val chunkSize = 100
        val arrLength = vehicleIds.size

        // Delete the ids in chunks of chunkSize
        for (i in 0..arrLength / chunkSize) {
            // For example, 250 ids give passes 0, 1 and 2, covering index ranges 0 to 100, 100 to
            // 200 and 200 to 250.
            val fromIndex = i * chunkSize
            // Clamping to the list size keeps subList from running past the end on the last,
            // shorter batch.
            val toIndex = minOf((i + 1) * chunkSize, arrLength)

            _deleteVehicles(userId, vehicleIds.subList(fromIndex, toIndex))
        }
    }

    /**
     * Removes file rows, vehicle rows and image rows for the ids in one transaction without
     * chunking, so the whole id list is bound into each IN clause.
     */
    @Transaction
    open suspend fun deleteVehiclesWithFiles(userId: String, vehicleIds: List<String>) {
        _deleteVehicleFiles(userId, vehicleIds)
        _deleteVehicles(userId, vehicleIds)
        _deleteImageFiles(userId, vehicleIds)
    }

    /**
     * REPLACE makes an insert with an existing primary key remove the old row and store the new
     * one instead of failing.
     */
    @Insert(entity = VehicleEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertNewVehicle(vehicleEntity: VehicleEntity)

    /**
     * Replaces each vehicle's file rows with the files it carries, stamps the vehicles with the
     * user id, then upserts the vehicles and presets, all in one transaction.
     */
    @Transaction
    open suspend fun insertVehiclesWithFiles(
        userId: String,
        vehicles: List<VehicleEntity>,
        vehiclePresets: List<VehiclePresetEntity>
    ) {
        val vehiclesCount = vehicles.size

        // An empty vehicle list returns before logging or touching presets, even when
        // vehiclePresets is not empty.
        if (vehicles.isEmpty()) return

        Logger.logDebug(TAG, "insertVehiclesWithFiles: count - $vehiclesCount")

        for (vehicle in vehicles) {
            // The (String, String) overload is chosen here, so vehicle.id binds to vehicleId and
            // userId to userId. Old files go before new ones are inserted.
            _deleteVehicleFiles(vehicle.id, userId)

            val files = vehicle.files
            if(!files.isNullOrEmpty()){
                _insertVehiclesFiles(files)
            }

            // Must run before _insertVehicles below, because that batch writes the userId held on
            // each entity.
            vehicle.userId = userId
        }

        _insertVehicles(vehicles = vehicles)
        // Runs after the vehicles are stored. REPLACE overwrites any preset row with the same key.
        _insertVehiclePresets(vehiclePresets = vehiclePresets)
    }

    @Query("DELETE FROM vehicles")
    abstract suspend fun deleteAll()

    /**
     * MIN over an empty table yields NULL, so the result is null when no vehicles exist.
     */
    @Query("SELECT MIN(CREATEDAT) FROM VEHICLES")
    abstract suspend fun minCreatedDate(): Date?

    @TestOnly
    @Query("SELECT * FROM VEHICLES")
    abstract suspend fun vehicles(): List<VehicleEntity>

    /**
     * Room expands the array into one bound parameter per element inside the IN list.
     */
    @Query("SELECT * FROM VEHICLES WHERE userId=:userId AND id in (:vehicleIds)")
    abstract suspend fun getVehicles(userId: String, vehicleIds: Array<String>): List<VehicleEntity>

    /**
     * Matches by primary key. IGNORE skips an update that would violate a constraint instead of
     * throwing.
     */
    @Update(entity = VehicleEntity::class, onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun updateVehicle(vehicle: VehicleEntity)

    /**
     * Returns the SQLite row id of each inserted row, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertVehicles(vehicles: List<VehicleEntity>): List<Long>

    @Insert(entity = VehiclePresetEntity::class, onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insertVehiclePresets(vehiclePresets: List<VehiclePresetEntity>)

    /**
     * deleteVehicles calls this once per chunk of up to 100 ids.
     */
    @Query("DELETE FROM vehicles WHERE userId=:userId AND id IN (:vehicleIds)")
    abstract suspend fun _deleteVehicles(userId: String, vehicleIds: List<String>)

    /**
     * Deletes by the entity's primary key only. Other fields are not compared.
     */
    @Delete(entity = VehicleEntity::class)
    abstract suspend fun _deleteVehicle(vehicleEntity: VehicleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertVehiclesFiles(vehicleFiles: List<FileEntity>)

    /**
     * Deletes the files of one vehicle. The overload below takes the user id first and a list of
     * vehicle ids.
     */
    @Query("DELETE FROM Files WHERE vehicleId=:vehicleId AND userId=:userId")
    abstract suspend fun _deleteVehicleFiles(vehicleId: String, userId: String)

    @Query("DELETE FROM Files WHERE userId=:userId AND vehicleId in (:vehicleIds)")
    abstract suspend fun _deleteVehicleFiles(userId: String, vehicleIds: List<String>)

    @Query("DELETE FROM image_files where userId=:userId AND vehicleId in (:vehicleId)")
    abstract suspend fun _deleteImageFiles(userId: String, vehicleId: List<String>)

    /**
     * The inner select lists each required camera target of each vehicle's preset whose matching
     * image_files localPath is null or empty. The outer select groups these by vehicle and preset,
     * counting them as missing. For example, three required targets with one captured give missing
     * = 2. A vehicle with nothing missing returns no row.
     */
    @Query("SELECT vehicleId, vin, COUNT(position) as missing, isRequired, localPath FROM ( SELECT v.id as vehicleId, v.vin, vp.presetId, ct.position, ct.isRequired, (SELECT localPath FROM image_files WHERE vehicleId=v.id and presetId=vp.presetId and targetId=ct.id and position=ct.position) as localPath FROM vehicles v JOIN vehicle_presets vp on v.id=vp.vehicleId JOIN camera_presets cp on cp.id=vp.presetId JOIN camera_targets ct on vp.presetId=ct.presetId WHERE ct.isRequired=1 AND (localPath IS NULL OR localPath = '') ORDER by v.id, vp.presetId, ct.position ) WHERE vehicleId in (:vehicleIds) GROUP by vehicleId, presetId, isRequired, localPath")
    abstract suspend fun getNotCompletedVehicles(vehicleIds: List<String>): List<VehicleUncompleted>

    /**
     * Keeps only the given vehicles that have at least one image_files row whose status is in the
     * list.
     */
    @Query("SELECT v.* FROM vehicles v  WHERE v.id in (:vehicleIds) AND (select count(status) from image_files where vehicleId=v.id and status in (:statuses))>0")
    abstract suspend fun getUnprocessedVehicles(vehicleIds: List<String>, statuses: List<ImageStatus>): List<VehicleEntity>

    /**
     * Sets each vehicle to 'pending' and stores, as currentProcessingCount, how many of its images
     * have a status in the list.
     */
    @Query("UPDATE vehicles SET status='pending',  currentProcessingCount=(SELECT count(status) from image_files where vehicleId=vehicles.id and status in (:statuses))  WHERE id in (:vehicleIds)")
    abstract suspend fun _updateVehiclesToPending(vehicleIds: List<String>, statuses: List<ImageStatus>)

    /**
     * Moves the matching images of the given vehicles to newStatus in one statement.
     */
    @Query("UPDATE image_files SET status=:newStatus WHERE vehicleId in (:vehicleIds) AND status in (:statuses)")
    abstract suspend fun _updateImagesToUploading(vehicleIds: List<String>?, statuses: List<ImageStatus>?, newStatus:ImageStatus?)

    /**
     * Filters the ids to vehicles with at least one DEFAULT, UPLOADING or UPLOADED image, moves
     * those images to UPLOADING, and optionally marks the vehicles pending. It returns the
     * filtered ids. For example, a vehicle with 2 DEFAULT, 1 UPLOADED and 1 PROCESSING image gets
     * 3 images set to UPLOADING and a count of 4, because the count also includes PROCESSING. The
     * count runs after the image update, but UPLOADING is one of the counted statuses, so the
     * result is the same.
     */
    @Transaction
    open suspend fun setUploadingStatus(vehicleIds:List<String>, updateVehicleStatus:Boolean): List<String> {
        val updatableStatuses = listOf(
            ImageStatus.DEFAULT,
            ImageStatus.UPLOADING,
            ImageStatus.UPLOADED)

        val vehiclesToUpdate: List<VehicleEntity> = getUnprocessedVehicles(vehicleIds, updatableStatuses)
        val vehicleIdsToUpdate = ArrayList<String>()
        vehiclesToUpdate.forEach { vehicle -> vehicleIdsToUpdate.add(vehicle.id) }

        _updateImagesToUploading(vehicleIdsToUpdate, updatableStatuses, ImageStatus.UPLOADING)

        if(updateVehicleStatus){
            val processingStatuses = listOf(
                ImageStatus.DEFAULT,
                ImageStatus.UPLOADING,
                ImageStatus.UPLOADED,
                ImageStatus.PROCESSING)

            _updateVehiclesToPending(vehicleIdsToUpdate, processingStatuses)
        }
        return vehicleIdsToUpdate
    }

    /**
     * Only matches a vehicle owned by the user id that a single users row returns. Any other owner
     * leaves nothing updated.
     */
    @Query("UPDATE VEHICLES SET currentProcessingCount=:currentProcessingCount, status=:status WHERE id=:vehicleId AND userId=(SELECT id FROM users LIMIT 1)")
    abstract suspend fun updateVehicleStatus(vehicleId: String, @VehicleStatusType.VehicleStatusTypeDef status:String, currentProcessingCount:Int)

    /**
     * Applies across all users: every vehicle left 'processing' or 'pending' goes back to
     * 'unprocessed' with a count of 0.
     */
    @Query("UPDATE vehicles SET status = 'unprocessed', currentProcessingCount=0 WHERE status in ('processing','pending')")
    abstract suspend fun resetBlockedVehicles()

    /**
     * Not suspend, so it blocks the calling thread. Room rejects such calls on the main thread
     * unless the database allows main-thread queries.
     */
    @Query("UPDATE vehicles SET status=:status, currentProcessingCount=:processingCount WHERE userId=:userId AND id=:vehicleId")
    abstract fun resetStatus(userId: String?, vehicleId: String?, @VehicleStatusType.VehicleStatusTypeDef status: String?, processingCount: Int)

    /**
     * Scoped like updateVehicleStatus to the user id from a single users row.
     */
    @Query("UPDATE vehicles SET importStatus=:importStatus WHERE id=:vehicleId AND userId=(SELECT id FROM users LIMIT 1)")
    abstract suspend fun updateImportStatus(vehicleId:String, importStatus:String)

    /**
     * Returns null when the vehicle is missing or belongs to a different user than the single
     * users row. The overload below takes the user id explicitly.
     */
    @Query("SELECT * FROM VEHICLES WHERE userId=(SELECT id FROM users LIMIT 1) AND id=:vehicleId")
    abstract suspend fun getVehicle(vehicleId:String): VehicleEntity?

    @Query("SELECT * FROM VEHICLES WHERE userId=:userId AND id=:vehicleId")
    abstract suspend fun getVehicle(userId: String, vehicleId:String): VehicleEntity?

    @Query("SELECT * FROM VEHICLES WHERE userId=:userId AND id=:vehicleId")
    abstract fun getVehicleLiveData(userId: String, vehicleId:String): LiveData<VehicleEntity?>

    /**
     * If several preset rows match, Room maps only the first row returned.
     */
    @Query("SELECT * FROM vehicle_presets WHERE userId=:userId AND vehicleId=:vehicleId")
    abstract suspend fun getVehiclePreset(userId: String?, vehicleId:String?): VehiclePresetEntity?

    @Query("SELECT * FROM vehicle_presets WHERE userId=:userId AND vehicleId=:vehicleId")
    abstract fun getVehiclePresetLiveData(userId: String?, vehicleId:String?): LiveData<VehiclePresetEntity?>

    /**
     * Lists the vehicles of the single users row whose VIN matches :vin under case-insensitive
     * LIKE, newest first. The caller supplies any wildcards. The uploading, processing and failed
     * counts only cover the listed image types and the preset from vehicle_presets. Because they
     * GROUP BY vehicleId, they yield NULL rather than 0 when no image matches. localImageCount and
     * localVideoCount have no GROUP BY and give 0. localPath is taken from the image with the
     * lowest position above 0.
     */
    @Query("SELECT vehicles.*, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=:uploading group by vehicleId) as uploading, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status in (:processing) group by vehicleId) as processing, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=:failedProcessing group by vehicleId) as failedProcessingCount, (Select count(localPath) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localImageCount, (Select count(localPath) FROM videos WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localVideoCount, (Select localPath FROM image_files WHERE position>0 AND userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) ORDER BY position LIMIT 1) as localPath FROM vehicles WHERE vehicles.userId=(SELECT id FROM users LIMIT 1) AND UPPER(vin) LIKE UPPER(:vin)ORDER BY vehicles.createdAt DESC")
    @Transaction
    abstract fun getVehiclesWithFilesDataSource(vin:String, uploading: ImageStatus, processing: List<ImageStatus>, failedProcessing: ImageStatus): DataSource.Factory<Int,VehicleWithFile>

    /**
     * Same columns and order as the VIN-filtered variant, but it returns every vehicle of the
     * single users row.
     */
    @Query("SELECT vehicles.*, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=:uploading group by vehicleId) as uploading, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status in (:processing) group by vehicleId) as processing, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=:failedProcessing group by vehicleId) as failedProcessingCount, (Select count(localPath) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localImageCount, (Select count(localPath) FROM videos WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localVideoCount, (Select localPath FROM image_files WHERE position>0 AND userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) ORDER BY position LIMIT 1) as localPath FROM vehicles WHERE vehicles.userId=(SELECT id FROM users LIMIT 1) ORDER BY vehicles.createdAt DESC")
    @Transaction
    abstract fun getVehiclesWithFilesDataSource(uploading: ImageStatus, processing: List<ImageStatus>, failedProcessing: ImageStatus): DataSource.Factory<Int, VehicleWithFile>

    /**
     * Single-vehicle form of the list query, except that processing compares against one status
     * rather than a list. A null userId never satisfies userId=:userId in SQL, so the LiveData
     * then emits null.
     */
    @Query("SELECT vehicles.*, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=:uploading group by vehicleId) as uploading, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=:processing group by vehicleId) as processing, (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=:failedProcessing group by vehicleId) as failedProcessingCount, (Select count(localPath) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localImageCount, (Select count(localPath) FROM videos WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localVideoCount, (Select localPath FROM image_files WHERE position>0 AND userId=:userId AND vehicleId=:vehicleId AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) ORDER BY position LIMIT 1) as localPath FROM VEHICLES WHERE userId=:userId AND id=:vehicleId")
    @Transaction
    abstract fun getVehicleLiveData(userId: String?, vehicleId: String, uploading: ImageStatus, processing: ImageStatus, failedProcessing: ImageStatus): LiveData<VehicleWithFile?>
}
