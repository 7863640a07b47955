/*
 * Keeps videos in step between the local video DAO and the REST API. The two observe methods
 * return the DAO's LiveData queries unchanged, and fetchVideos returns the DAO's list with nulls
 * removed. insertVideo and uploadVideo wrap their results in a Result value. Deletion removes the
 * server copy first, and only then the local file and the database row. uploadVideo and
 * deleteAllVehicleVideos both rely on deleteVideo to drop records.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveData
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.dao.VideoDao
import com.obmenix.catchapp.db.entity.VideoEntity
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.ImageModel
import com.obmenix.catchapp.network.rest.ApiService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class VideosRepository(
    private val apiService: ApiService,
    private val videoDao: VideoDao) {

    /**
     * Volatile makes the write in close() visible to other threads without any other locking.
     */
    @Volatile
    private var open = true

    @Synchronized
    fun close() {
        open = false
    }

    fun observeTargetsAndVideos(userId: String?, profileId: String?, presetId: String?, vehicleId: String?): LiveData<*> {
        return videoDao.getTargetsAndVideosLiveData(userId, profileId, presetId, vehicleId)
    }

    fun observeVideo(userId: String?, vehicleId: String?, presetId: String?, targetId: String?): LiveData<*> {
        return videoDao.getVideoLiveData(userId, vehicleId, presetId, targetId)
    }

    suspend fun fetchVideos(userId: String?, presetId: String?, vehicleId: String?): List<VideoEntity> {
        // A null list from the DAO becomes an empty list, and null elements are dropped from it.
        return videoDao.getVideos(userId, presetId, vehicleId).orEmpty().filterNotNull()
    }

    suspend fun insertVideo(videoEntity: VideoEntity?):Result<VideoEntity> {
        var error: String? = null
        // The DAO returns the new row id, so -1 only stays if the insert throws. A null entity
        // fails at the !! inside the try block and is reported as an error Result with the
        // exception message.
        var id = -1L
        try {
            id = videoDao.insert(videoEntity!!)
        } catch (e: Exception) {
            error = e.message
            Logger.logInfo(TAG, e.message)
        }
        return if (id > 0) Result.success(videoEntity) else Result.error(error)
    }

    suspend fun uploadVideo(videoEntity: VideoEntity?) : Result<ImageModel?> {
        videoEntity ?: return Result.error(StatusCode.ERROR_NO_VIDEO_TO_UPLOAD)
        val localPath = videoEntity.localPath ?: return Result.error(StatusCode.ERROR_NO_VIDEO_TO_UPLOAD)
        val file = File(localPath)
        // A record whose file is missing is deleted through deleteVideo. If it has a server URL,
        // that means a server call first.
        if (!file.exists()) {
            deleteVideo(videoEntity)
            return Result.error(StatusCode.ERROR_NO_VIDEO_TO_UPLOAD)
        }
        // The request carries four parts: the file under the "video" field, the target id, the
        // name (or an empty string when it is null), and the literal "false" as isStandard.
        val videoBody = file.asRequestBody("video/*".toMediaTypeOrNull())
        val uploadParam = MultipartBody.Part.createFormData("video", file.name, videoBody)
        val mediaTargetIdParam = videoEntity.targetId.toRequestBody(MultipartBody.FORM)
        val descParam = (videoEntity.name ?: "").toRequestBody(MultipartBody.FORM)
        val isStandardParam = "false".toRequestBody(MultipartBody.FORM)
        val response = apiService.createAndUploadVehicleImage(videoEntity.userId, videoEntity.vehicleId, isStandardParam, mediaTargetIdParam, descParam, uploadParam)
        if (response.isSuccessful) {
            return Result.success(response.body())
        }
        // A non-2xx reply returns the HTTP status message as the error. Exceptions from the call
        // itself are not caught here.
        return Result.error(response.message())
    }

    suspend fun updateVideos(videos: List<VideoEntity>?) {
        videoDao.update(videos.orEmpty())
    }

    suspend fun deleteAllVehicleVideos(userId:String?, presetId:String?, vehicleId:String?): Result<Boolean> {
        // Videos are deleted one at a time. The result is success(true) whenever the loop
        // finishes, even if some deletes were skipped because the server refused them.
        fetchVideos(userId, presetId, vehicleId).forEach {
            deleteVideo(it)
        }
        return Result.success(true)
    }

    suspend fun deleteVideo(video: VideoEntity?) {
        video ?: return
        try {
            val deletedVideos = LinkedHashMap<String, List<String>>()
            // localOnly is true when there is no server URL. Such videos skip the server call and
            // are removed locally only.
            val localOnly = video.serverUrl.isNullOrEmpty()
            var deletedRemotely = false
            // The request body maps "imageIds" to a one-element list. A null videoId sends an
            // empty map.
            video.videoId?.let {
                deletedVideos["imageIds"] = listOf(it)
            }
            // Videos with a server URL are removed on the server first; the local copy goes only if that succeeds.
            if (!localOnly) {
                val serverResponse =
                        apiService.deleteVehicleImages(
                                video.userId,
                                video.vehicleId,
                                deletedVideos)
                // If the server refuses, the file and the row are both kept.
                if (serverResponse.isSuccessful) {
                    Logger.logDebug(TAG, "Video deleted on a server")
                    deletedRemotely = true
                }
            }
            if (localOnly || deletedRemotely) {
                video.localPath?.let {
                    val localFile = File(it)
                    if (localFile.exists()) {
                        localFile.delete()
                    }
                }
                videoDao.delete(video)
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().log(e.message ?: e.toString())
            Logger.logInfo(TAG, e.message)
        }
    }

    companion object {
        private val TAG = VideosRepository::class.java.name
    }
}
