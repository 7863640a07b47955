/*
 * Background worker that syncs a profile's user settings with the server through WorkManager.
 * enqueueSync schedules a single unique, network-constrained job that carries the profile id as
 * input data. When the job runs, doWork reads that id, calls the settings repository and turns the
 * response status into success, retry or failure. The repositories and API service come from
 * ServiceLocator, which the constructor initializes first.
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
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.UserSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class UserSettingsSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val workerTag = UserSettingsSyncWorker::class.java.name
    private val userRepository: UserRepository
    private val userSettingsRepository: UserSettingsRepository
    private val apiService: ApiService

    /**
     * init must run before getInstance, so the three fields read from an initialized locator.
     */
    init {
        ServiceLocator.init(context)
        userRepository = ServiceLocator.getInstance().userRepository
        userSettingsRepository = ServiceLocator.getInstance().userSettingsRepository
        apiService = ServiceLocator.getInstance().apiService
    }

    companion object {
        /**
         * context must be non-null or the !! throws. A null profileId is stored as is, and doWork
         * replaces it with a default.
         */
        fun enqueueSync(context: Context?, profileId: String?) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .putString("profileId", profileId)
                .build()

            val syncSettingsWork = OneTimeWorkRequest.Builder(UserSettingsSyncWorker::class.java)
                .apply {
                    // Expedited only on API 31 and above; once quota runs out the request runs as
                    // normal work.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    }
                }
                .setInputData(data)
                .setConstraints(constraints)
                .build()

            // With REPLACE under one unique name, a new call cancels any pending or running sync,
            // so only the latest profileId is synced.
            WorkManager.getInstance(context!!).enqueueUniqueWork(
                "syncUserSettings",
                ExistingWorkPolicy.REPLACE,
                syncSettingsWork
            )
        }
    }

    /**
     * Both success checks and the retry decision run on the IO dispatcher.
     */
    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            Logger.logDebug(workerTag, "doWork()")
            try {
                // A missing or empty id becomes "DEFAULT_PROFILE_ID".
                val profileId = inputData.getString("profileId")
                    .let { if (it.isNullOrEmpty()) "DEFAULT_PROFILE_ID" else it }
                val response = userSettingsRepository.syncUserSettings(profileId)
                // Status 1 marks a successful sync
                if (response.status == 1) {
                    return@withContext Result.success()
                }
            } catch (e: Exception) {
                Logger.logInfo(workerTag, "doWork() - error: ${e.message}")
            }
            // A status other than 1 and a thrown exception both end up here. runAttemptCount
            // starts at 0, so attempts 0, 1 and 2 retry and the fourth run fails.
            return@withContext if (runAttemptCount < 3) {
                Logger.logInfo(workerTag, "doWork() - retry count: $runAttemptCount")
                Result.retry()
            } else {
                Logger.logInfo(workerTag, "doWork() - failed!")
                Result.failure()
            }
        }
    }

}
