/*
 * Schedules upload and processing work through WorkManager, with the ids and options given to the
 * constructor. buildInputData packs those values, plus a workType integer chosen by each public
 * method, into the Data read by UploadWorker or ProcessWorker. Every request needs a connected
 * network, backs off linearly from 10 seconds and is expedited on Android 12 and later. Most
 * methods enqueue under a unique name with an append policy, so requests under the same name run
 * one after another. enqueueUploadAndProcess chains processing after the upload, while its force
 * branch and enqueueProcessing enqueue processing alone.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.OverwritingInputMerger
import androidx.work.WorkManager
import com.obmenix.catchapp.Logger
import java.util.concurrent.TimeUnit

/**
 * The use case for limiting interaction with the WorkManager.
 */
class UploadUseCase(
    context: Context,
    private val vehicleIds: List<String> = listOf<String>(),
    private val selectedProfiles: List<String> = listOf<String>(),
    private val targetId: String? = null,
    private val dmsId: String? = null,
    private val dmsName: String? = null,
    private val position: Int? = null,
    private val force: Boolean = false,
    private val addToLibrary: Boolean = false
) {
    private val tag = UploadUseCase::class.java.name

    private val workManager: WorkManager

    init {
        Logger.logDebug(tag, "UploadUseCase - constructor() - vehiclesIds: ${vehicleIds.toTypedArray().contentToString()}")
        workManager = WorkManager.getInstance(context)
    }

    private fun buildConstraints(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    /**
     * Empty lists and null strings are left out, so the worker finds those keys absent rather than
     * empty. workType, position, force and addToLibrary are always written; a null position is
     * stored as -1, so position = null with force = false gives position -1 and force false.
     */
    private fun buildInputData(workType: Int): Data {
        val builder = Data.Builder()
        if (vehicleIds.isNotEmpty()) {
            builder.putStringArray("vehicleIds", vehicleIds.toTypedArray())
        }
        if (selectedProfiles.isNotEmpty()) {
            builder.putStringArray("profileIds", selectedProfiles.toTypedArray())
        }
        if (targetId != null) builder.putString("targetId", targetId)
        if (dmsId != null) builder.putString("dmsId", dmsId)
        if (dmsName != null) builder.putString("dmsName", dmsName)
        builder.putInt("workType", workType)
        builder.putInt("position", position ?: -1)
        builder.putBoolean("force", force)
        builder.putBoolean("addToLibrary", addToLibrary)
        return builder.build()
    }

    /**
     * With null input the request carries no Data of its own, and in the chain from
     * enqueueUploadAndProcess it receives the finished upload's output as input. When input is
     * given, OverwritingInputMerger lets a later value replace an earlier one under the same key.
     */
    private fun buildProcessWorkRequest(inputData: Data?): OneTimeWorkRequest {
        val builder = OneTimeWorkRequest.Builder(ProcessWorker::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(buildConstraints())
        if (inputData != null){
            builder.setInputData(inputData).setInputMerger(OverwritingInputMerger::class.java)
        }
        return builder.build()
    }

    private fun buildUploadWorkRequest(workType: Int): OneTimeWorkRequest {
        val builder = OneTimeWorkRequest.Builder(UploadWorker::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        return builder.setInputData(buildInputData(workType))
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(buildConstraints())
            .build()
    }

    /**
     * Plain enqueue with no unique name, so each call adds its own independent processing request.
     */
    fun enqueueProcessing() {
        val data = buildInputData(4)
        workManager.enqueue(buildProcessWorkRequest(data))
    }

    /**
     * Enqueue the upload only.
     */
    fun enqueueUploadOnly() {
        // APPEND_OR_REPLACE adds the request after any unfinished work named uploadOnly; if that
        // earlier work failed or was cancelled, it starts a new chain instead.
        workManager.enqueueUniqueWork(
            "uploadOnly",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            buildUploadWorkRequest(0)
        )
    }

    fun enqueueUploadAndCreateCollage() {
        workManager.enqueueUniqueWork(
            "uploadAndCreateCollage",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            buildUploadWorkRequest(3)
        )
    }

    fun enqueueUploadAndCreateGif() {
        workManager.enqueueUniqueWork(
            "uploadAndCreateGif",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            buildUploadWorkRequest(5)
        )
    }

    /**
     * Plain APPEND keeps the earlier chain even when it failed or was cancelled, and a request
     * appended to such a chain ends the same way.
     */
    fun enqueueUploadAndCreatePanoramaBack() {
        workManager.enqueueUniqueWork(
            "uploadAndCreatePanoramaBack",
            ExistingWorkPolicy.APPEND,
            buildUploadWorkRequest(7)
        )
    }

    fun enqueueUploadAndCreatePanoramaFront() {
        workManager.enqueueUniqueWork(
            "uploadAndCreatePanoramaFront",
            ExistingWorkPolicy.APPEND,
            buildUploadWorkRequest(6)
        )
    }

    /**
     * Enqueue the upload and processing; with force only the processing is enqueued.
     */
    fun enqueueUploadAndProcess() {
        // The force branch uses its own unique name, so it never joins the uploadAndProcess chain
        // and runs without an upload step.
        if (force) {
            workManager.enqueueUniqueWork(
                "forceImageProcess",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                buildProcessWorkRequest(buildInputData(0))
            )
        } else {
            // then() starts processing only after the upload succeeds; if the upload fails or is
            // cancelled, the processing request ends the same way.
            workManager
                .beginUniqueWork(
                    "uploadAndProcess",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    buildUploadWorkRequest(1)
                )
                .then(buildProcessWorkRequest(null))
                .enqueue()
        }
    }

    /**
     * Enqueue the upload and processing of multiple entries.
     */
    fun enqueueUploadAndProcessMultiple() {

        workManager
                .beginUniqueWork(
                    "uploadAndProcessMultiple",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    buildUploadWorkRequest(4)
                )
                    .enqueue()
    }

    fun enqueueUploadToPanelAndDms(){
        workManager.enqueueUniqueWork(
            "uploadToPanelAndDms",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            buildUploadWorkRequest(2)
        )

    }
}
