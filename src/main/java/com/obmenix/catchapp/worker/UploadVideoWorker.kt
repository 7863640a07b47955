/*
 * Uploads videos in the background and saves each video's new upload status through the videos
 * repository. enqueue stores the JSON and an upload type in the input data and adds the request
 * under one unique name, so a new request runs after any request already queued under that name.
 * doWork decodes either one entity or a list of entities, sends each one through
 * uploadSingleVideo, and saves the entities that come back. An IOException sets the shared
 * uploadFailed flag, which makes doWork return retry once the other videos are saved.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obmenix.catchapp.db.entity.VideoEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.VideosRepository
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class UploadVideoWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * A value of -1 means the key is missing, which matches neither upload type, so doWork uploads
     * nothing and returns success.
     */
    private val uploadType = inputData.getInt("uploadType", -1)
    private val gson: Gson = GsonBuilder().create()
    private val videosRepository: VideosRepository = ServiceLocator.getInstance().videosRepository
    /**
     * uploadSingleVideo sets this on IOException, and the end of doWork reads it once to choose
     * between retry and success.
     */
    private var uploadFailed = false

    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            when (uploadType) {
                UPLOAD_TYPE_ALL -> uploadAllVideos()
                UPLOAD_TYPE_SINGLE -> {
                    // Missing JSON ends the work as a success with no upload.
                    val json = inputData.getString("json") ?: return@withContext Result.success()
                    val videoEntity = gson.fromJson(json, VideoEntity::class.java)
                    val newEntity = uploadSingleVideo(videoEntity)
                    // A null result means the upload threw IOException, so nothing is written.
                    newEntity?.let { videosRepository.updateVideos(listOf(newEntity)) }
                }
            }

            // Entities whose upload threw IOException are left out of the update, and the work is
            // retried.
            if (uploadFailed) Result.retry() else Result.success()
        }
    }

    private suspend fun uploadAllVideos() {
        val json = inputData.getString("json")

        // Null JSON gives a null list, so the loop below does nothing.
        val videos: List<VideoEntity>? = gson.fromJson(
            json, object : TypeToken<List<VideoEntity>>() {}.type
        )
        val updatedVideos = ArrayList<VideoEntity>()
        videos?.forEach {
            val newEntity = uploadSingleVideo(it)
            if (newEntity != null) {
                updatedVideos.add(newEntity)
            }
        }

        // Skips the repository call when the list was empty or every upload threw IOException.
        if (updatedVideos.isNotEmpty()) {
            videosRepository.updateVideos(updatedVideos)
        }
    }

    /**
     * Changes the given entity in place and returns it, or returns null for null input or an
     * IOException. A non-1 status still returns the entity, so "failed_uploading" is saved.
     */
    private suspend fun uploadSingleVideo(videoEntity: VideoEntity?): VideoEntity? =
        if (videoEntity == null) null else {
            try {
                val result = videosRepository.uploadVideo(videoEntity)
                // Status 1 marks a successful upload
                if (result.status == 1) {
                    // On success, the id returned by the server becomes the entity's videoId.
                    videoEntity.videoId = result.data!!.id
                    videoEntity.status = "uploaded"
                } else {
                    videoEntity.status = "failed_uploading"
                }

                videoEntity
            } catch (e: IOException) {
                e.printStackTrace()
                uploadFailed = true
                null
            }
        }

    companion object {
        private val TAG = UploadVideoWorker::class.java.name
        private const val UPLOAD_TYPE_ALL = 0
        private const val UPLOAD_TYPE_SINGLE = 1

        /**
         * context must not be null. The returned id identifies this request in WorkManager.
         */
        fun enqueue(context: Context?, uploadType: Int, json: String?): UUID {
            val inputData = Data.Builder()
                .putString("json", json)
                .putInt("uploadType", uploadType)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val builder = OneTimeWorkRequest.Builder(UploadVideoWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)

            // Expedited work is requested only on Android 12 and up. When the expedited quota runs
            // out, the request runs as regular work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }

            val work = builder.build()

            WorkManager.getInstance(context!!).enqueueUniqueWork(
                "upload-videos", ExistingWorkPolicy.APPEND_OR_REPLACE, work
            )

            return work.id
        }
    }
}
