package com.obmenix.catchapp.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends the crash reports kept on the device when the server asks for them with the
 * "send.report.data" push event.
 */
class ReportUploaderWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        FirebaseCrashlytics.getInstance().sendUnsentReports()
        return Result.success()
    }

    companion object {
        /** Unique work name, under which the profile screen watches a running upload. */
        const val TAG = "ReportUploaderWorker"

        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(ReportUploaderWorker::class.java).build()
            )
        }
    }
}
