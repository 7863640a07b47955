/*
 * Wraps ImageFileDao queries for image rows keyed by user, vehicle, preset and target, and removes
 * stored picture and video files from disk. Most methods pass their arguments straight to the DAO,
 * so row matching and status filtering happen in its queries. The deletion path is the exception:
 * deleteAllVehicleImages loads a vehicle's rows for a preset, then deleteImages clears the
 * per-user, per-vehicle folders under picturesDir and videosDir before deleting those rows.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveData
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.dao.ImageFileDao
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import java.io.File

class ImageFilesRepository(
    private val dao: ImageFileDao,
    private val picturesDir: File,
    private val videosDir: File
) {

    companion object {
        /**
         * Logging tag taken from ImageFileEntity's simple class name; used only by the catch in
         * deleteAllVehicleImages.
         */
        private val tag = ImageFileEntity::class.java.simpleName
    }

    /*** Fetchers ***/
    suspend fun getImageFile(
        userId: String,
        vehicleId: String,
        presetId: String,
        targetId: String
    ): ImageFileEntity? {
        return dao.getImageFile(userId, vehicleId, presetId, targetId)
    }

    suspend fun getImageFileByPath(absolutePath: String): ImageFileEntity? {
        return dao.getImageFile(absolutePath)
    }

    suspend fun getVehicleImages(vehicleId: String, presetId: String): List<ImageFileEntity> {
        return dao.getVehicleImages(vehicleId, presetId)
    }

    suspend fun getVehicleImagePaths(
        userId: String,
        vehicleId: String,
        presetId: String
    ): List<String> {
        return dao.getVehicleImagePaths(userId, vehicleId, presetId)
    }

    fun getVehicleImagesLiveData(
        vehicleId: String,
        presetId: String,
        position: Int,
        viewType: Int
    ): LiveData<List<ImageFileEntity>> {
        // View type 0 restricts the query to the given position
        return if (viewType == 0) {
            dao.getVehicleImagesLiveData(vehicleId, presetId, position)
        } else {
            // Any other view type returns every image of the vehicle and preset, so position is
            // ignored.
            dao.getVehicleImagesLiveData(vehicleId, presetId)
        }
    }

    suspend fun getUnprocessedImagesForVehicle(
        userId: String, vehicleId: String, presetId: String, status: List<ImageStatus>
    ): List<ImageFileEntity> {
        return dao.getUnprocessedImagesForVehicle(userId, vehicleId, presetId, status)
    }

    suspend fun getImagesWithStatus(
        userId: String,
        status: List<ImageStatus>
    ): List<ImageFileEntity> {
        return dao.getImagesWithStatus(userId, status)
    }

    suspend fun getAllUnprocessed(status: List<ImageStatus>): List<String> {
        return dao.getAllUnprocessed(status)
    }

    suspend fun getUnprocessedPositions(
        userId: String,
        vehicleId: String,
        status: List<ImageStatus>
    ): List<Int> {
        return dao.getUnprocessedPositions(userId, vehicleId, status)
    }

    /*** Insertion ***/
    suspend fun insertImageFile(imageFile: ImageFileEntity) {
        dao.insert(imageFile)
    }

    suspend fun insertImageFiles(updatedImageFiles: List<ImageFileEntity>) {
        dao.insert(updatedImageFiles)
    }

    /*** Updates ***/
    suspend fun updateStatus(
        userId: String,
        vehicleId: String,
        presetId: String?,
        status: ImageStatus,
        where: List<ImageStatus>
    ) {
        dao.update(userId, vehicleId, presetId, status, where)
    }

    suspend fun updateStatusByPosition(
        userId: String, vehicleId: String, presetId: String?, targetId: String, position: Int,
        whereStatus: List<ImageStatus>, status: ImageStatus
    ) {
        dao.update(userId, vehicleId, presetId, targetId, position, whereStatus, status)
    }

    suspend fun updateLocalPath(
        userId: String,
        vehicleId: String,
        imageId: String?,
        status: ImageStatus,
        localPath: String
    ) {
        dao.update(userId, vehicleId, imageId, status, localPath)
    }

    /*** Resets ***/
    suspend fun resetVehicleStatus(userId: String, vehicleId: String) {
        // Only user and vehicle are passed along with ImageStatus.DEFAULT; unlike updateStatus, no
        // preset or current status is given to narrow the update.
        dao.resetStatus(userId, vehicleId, ImageStatus.DEFAULT)
    }

    /*** Deletion ***/
    suspend fun deleteImage(userId: String, vehicleId: String, presetId: String, targetId: String) {
        dao.delete(userId, vehicleId, presetId, targetId)
    }

    suspend fun deleteImages(
        userId: String,
        vehicleId: String,
        imageFiles: List<ImageFileEntity>
    ) {
        val separator = File.separator
        // Folders are picturesDir/userId/vehicleId and the same under videosDir; for example, user
        // u1 and vehicle v7 give picturesDir/u1/v7.
        val imagesDir = File(picturesDir, "$userId${separator}$vehicleId")
        // The right side still reads the constructor's videosDir; this local shadows that property
        // only from here on, so later lines in this method see the vehicle folder.
        val videosDir = File(videosDir, "$userId${separator}$vehicleId")

        // listFiles returns null when the path is not a readable directory, and then the loop and
        // the folder delete below are skipped.
        val imagesFiles = if (imagesDir.exists()) imagesDir.listFiles() else null
        val videosFiles = if (videosDir.exists()) videosDir.listFiles() else null

        imagesFiles?.let {
            for (imageFile: File in it) {
                // File.delete removes only files and empty folders and returns false on failure,
                // which is not checked, so a nested folder stays and the parent folder delete then
                // fails too.
                imageFile.delete()
            }
            imagesDir.delete()
        }

        videosFiles?.let {
            for (videoFile: File in it) {
                videoFile.delete()
            }
            videosDir.delete()
        }

        // Rows are removed after the disk work whatever its outcome, and only the rows passed in
        // are deleted, although every file in the folders was removed.
        dao.deleteAll(imageFiles)
    }

    suspend fun deleteAllVehicleImages(userId: String, vehicleId: String, presetId: String) {
        try {
            // The lookup reads the rows of the one stored user, the caller's userId.
            val images = dao.getVehicleImages(vehicleId, presetId)
            deleteImages(userId, vehicleId, images)
        } catch (e: Exception) {
            // Any exception from the lookup, file deletion or row deletion is logged and
            // swallowed, so callers get no signal that deletion failed.
            Logger.logInfo(tag, e.message)
        }
    }
}
