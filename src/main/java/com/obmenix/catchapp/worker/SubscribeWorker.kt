/*
 * Subscribes the device through the user repository as background work and schedules that work.
 * enqueueSubscribeWork builds a one-time request that waits for a connected network, runs
 * expedited on Android 12 and later when quota allows, and backs off linearly from 30 seconds.
 * doWork calls subscribeDevice on the IO dispatcher and turns its boolean into success, retry or
 * failure.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.UserRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SubscribeWorker(
    context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val tag: String = SubscribeWorker::class.java.name
    private val userRepository: UserRepository

    init {
        ServiceLocator.init(context)
        userRepository = ServiceLocator.getInstance().userRepository
    }

    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            Logger.logDebug(tag, "doWork()")
            // runAttemptCount starts at 0, so a false result on runs 0, 1 and 2 asks for a retry
            // and a fourth false ends in failure; with linear 30-second backoff the retries wait
            // about 30, 60 and 90 seconds.
            return@withContext if (userRepository.subscribeDevice()) Result.success()
            else if (runAttemptCount < 3) Result.retry()
            else Result.failure()
        }
    }

    companion object {
        fun enqueueSubscribeWork(context: Context?) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val builder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(
                SubscribeWorker::class.java
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }
            val workRequest = builder
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()

            // KEEP drops this request while work under the same name is still pending or running,
            // so repeated calls do not stack subscriptions.
            WorkManager.getInstance(context!!).enqueueUniqueWork(
                "subscribeDeviceWork",
                ExistingWorkPolicy.KEEP,
                workRequest)

        }

    }

}
