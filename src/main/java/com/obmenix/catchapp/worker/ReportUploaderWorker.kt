package com.obmenix.catchapp.worker

import android.content.Context
import androidx.work.CoroutineWorker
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
        fun enqueue(context: Context) {
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequest.Builder(ReportUploaderWorker::class.java).build())
        }
    }
}
