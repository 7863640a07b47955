/*
 * Deletes old media files in the background as a one-time WorkManager job. `enqueue` schedules it
 * as unique work. `init` gets the repositories and the pictures, markers and movies roots from
 * ServiceLocator and records a start time. `doWork` reads the user's retention setting and walks
 * each root recursively with `deleteFiles`. A file older than the retention period is deleted if
 * it has no database record, or if its record's status is at least UPLOADED. Empty subfolders are
 * removed as well.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.UserRepository
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class FileRemoveWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

    private val userRepository: UserRepository
    private val imageFilesRepository: ImageFilesRepository
    private val directories = mutableListOf<File>()

    private val defaultKeepDays = 30
    /**
     * Captured once at construction, so every file's age is measured against the same instant
     * rather than the moment the walk reaches it.
     */
    private val startTime: Long


    companion object {
        private val logTag = FileRemoveWorker::class.java.name


        fun enqueue(context: Context?) {
            Log.d(logTag, "enqueue()")

            val fileRemoveRequestBuilder = OneTimeWorkRequest.Builder(FileRemoveWorker::class.java)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30000L,
                    TimeUnit.MILLISECONDS
                )

            // On API 31 and above the job asks to run expedited; when expedited quota is used up
            // it runs as ordinary work instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                fileRemoveRequestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }

            val fileRemoveRequest = fileRemoveRequestBuilder.build()
            // A null context enqueues nothing.
            context?.let {
                // With KEEP, a call made while work named "fileRemoveWorker" is still pending or
                // running drops the new request.
                WorkManager.getInstance(it).enqueueUniqueWork(
                    "fileRemoveWorker",
                    ExistingWorkPolicy.KEEP,
                    fileRemoveRequest
                )
            }
        }
    }

    init {
        // Initialize ServiceLocator singleton
        ServiceLocator.init(context)

        // Obtain app's UserRepository instance
        userRepository = ServiceLocator.getInstance().getUserRepository()

        // Obtain app's ImageFilesRepository instance
        imageFilesRepository = ServiceLocator.getInstance().getImageFilesRepository()

        startTime = System.currentTimeMillis()

        // Pictures dir
        directories.add(ServiceLocator.getInstance().getPicturesDir())

        // Markers dir
        directories.add(ServiceLocator.getInstance().getMarkersDir())

        // Video dir
        directories.add(ServiceLocator.getInstance().getMoviesDir())
    }

    /**
     * Roots are passed with deleteDir false, so they are never removed; nested entries get true.
     */
    private suspend fun deleteFiles(
        file: File?,
        keepFilesMillis: Long,
        deleteDir: Boolean
    ) {
        if (file != null && file.exists()) {
            Logger.logDebug(logTag, "deleteFiles() - file: ${file.absolutePath}")
            if (file.isDirectory) {
                val files = file.listFiles()
                // A non-empty folder is only emptied here and is not checked again afterwards, so
                // a subfolder whose files all get deleted is removed on a later run, when it is
                // found empty.
                if (files != null && files.size > 0) {
                    // Delete files from directory
                    files.forEach { foundFile -> deleteFiles(foundFile, keepFilesMillis, true) }
                    // Delete dir if it is the case
                } else if (deleteDir) {
                    // If empty delete the (sub)folder
                    if (file.delete()) {
                        Logger.logDebug(logTag, "deleteFiles() - deleted dir: ${file.absolutePath}")
                    }
                }
            } else {
                // File
                if (startTime - file.lastModified() > keepFilesMillis) {
                    val fileEntity =
                        imageFilesRepository.getImageFileByPath(file.absolutePath)
                    // Untracked files are always deletable; tracked ones only once their status
                    // value reaches UPLOADED or higher.
                    if (fileEntity == null || fileEntity.status.value >= ImageStatus.UPLOADED.value) {
                        if (file.delete()) {
                            Logger.logDebug(
                                logTag,
                                "deleteFiles() - deleted file: ${file.absolutePath}"
                            )
                        }
                    }
                } else {
                    // Integer division logs whole days, so a file modified 45 hours ago logs 1.
                    Logger.logDebug(
                        logTag,
                        "File modified before: " +
                                (startTime - file.lastModified()) / TimeUnit.DAYS.toMillis(1) +
                                " days."
                    )
                }
            }
        }
    }

   private fun onPrepareWork() {
       // Intentionally empty
    }

    override suspend fun doWork(): Result = supervisorScope {
        Logger.logDebug(logTag,"FileRemoveWorker - doWork()")
        withContext(Dispatchers.IO) {
            try {
                // If no user is found, `!!` throws; the catch below logs it and the job still
                // reports success, so it is not retried.
                val user = userRepository.getUserAndSettings("DEFAULT_PROFILE_ID")!!
                var keepOriginalImagesInDays = user.keepOriginalImagesInDays

                // A zero or negative setting falls back to 30 days.
                if (keepOriginalImagesInDays <= 0) {
                    keepOriginalImagesInDays = defaultKeepDays
                }
                val keepFilesMillis = TimeUnit.DAYS.toMillis(keepOriginalImagesInDays.toLong())

                onPrepareWork()

                directories.forEach {directory ->
                   deleteFiles(directory, keepFilesMillis, false)
                }
            } catch (e: Exception) {
                Logger.logInfo(logTag,"doWork() - error: ${e.message}")
            }

            // Returned after any outcome, including a caught error.
            return@withContext Result.success()
        }
    }
}
