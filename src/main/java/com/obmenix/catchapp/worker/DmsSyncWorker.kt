/*
 * Pushes stored Dms records, chosen by id and optional profile, to the server as background work
 * in WorkManager. enqueueSync packs the ids and profile id into the work input and queues one
 * request that needs a network connection. When WorkManager builds the worker, it sets up the
 * service locator and takes both repositories. doWork then runs on the IO dispatcher: it loads the
 * current user, fetches the matching records, updates each one on the server and counts the
 * successes. That count decides whether the result is success, retry or failure.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.DmsRepository
import com.obmenix.catchapp.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class DmsSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    companion object {
        private const val PARAM_DMS_IDS = "dmsIds"
        private const val PARAM_PROFILE_ID = "profileId"

        fun enqueueSync(context: Context, dmsIds: Array<String>, profileId: String?) {
            val data: Data = Data.Builder()
                .putStringArray(PARAM_DMS_IDS, dmsIds)
                .putString(PARAM_PROFILE_ID, profileId)
                .build()
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // When doWork returns retry, the linear backoff waits 10 seconds times the attempt
            // count, so the waits are about 10 s, then 20 s, then 30 s.
            val request = OneTimeWorkRequest.Builder(DmsSyncWorker::class.java).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 on, the request asks to run expedited. If the app has used
                    // up its expedited quota, it runs as ordinary work instead of being rejected.
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
            }.setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS).setInputData(data)
                .setConstraints(constraints).build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    private val TAG = DmsSyncWorker::class.java.name
    private val dmsRepository: DmsRepository
    private val userRepository: UserRepository

    init {
        // init(context) runs before getInstance(), so both repositories can be fetched even when
        // WorkManager creates the worker on its own.
        ServiceLocator.init(context)
        dmsRepository = ServiceLocator.getInstance().getDmsRepository()
        userRepository = ServiceLocator.getInstance().getUserRepository()
    }

    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            Logger.logDebug(TAG, "doWork()")
            val ids: Array<String?>? = inputData.getStringArray(PARAM_DMS_IDS)
            val profileId = inputData.getString(PARAM_PROFILE_ID)
            var successNumber: Int = 0
            var listSize: Int = 0
            var failed = false
            try {
                if (ids != null) {
                    val user = userRepository.getUserBlocking()
                    // A missing user makes user!! throw. The catch below turns that into a failed
                    // attempt.
                    val list = dmsRepository.getDmsListByIds(user!!.id, ids, profileId)
                    listSize = list.size
                    for (dmsDetails in list) {
                        // Updates run one after another. An exception stops the loop, so the
                        // remaining records are not sent in this attempt.
                        val state = dmsRepository.updateOnServer(dmsDetails)
                        // type 1 marks a successful update
                        if (state.type == 1) {
                            ++successNumber
                        }
                    }
                }
            } catch (ex: Exception) {
                Logger.logInfo(TAG, "doWork() - error: ${ex.message}")
                failed = true
            }
            // A null id array leaves both counts at 0, so it reports success; an error or a
            // shortfall inside the loop retries.
            if (!failed && successNumber == listSize) {
                Result.success()
            } else if (runAttemptCount < 3) {
                Logger.logInfo(TAG, "doWork() - retry count: $runAttemptCount")
                Result.retry()
            } else {
                Logger.logInfo(TAG, "doWork() - failed!")
                Result.failure()
            }
        }
    }
}
