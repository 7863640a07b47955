/*
 * Tracks file uploads that run as WorkManager workers and reports their progress, success and
 * failure as events on a shared flow. upload switches to the main thread. It first joins a worker
 * that already owns one of the given URIs, then enqueues one new worker for the untracked rest.
 * Each wait suspends on a continuation that handleWorkData resumes from a WorkInfo LiveData
 * observer. The concurrent maps and sets link URI strings to worker ids and to message cids, and
 * they are cleared per path when its work ends or is cancelled.
 */
package com.synevik.library.repository.remote.messages

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.synevik.library.repository.remote.messages.UploadWarden.FileDownloadProgressState.FailedLoad
import com.synevik.library.repository.remote.messages.UploadWarden.FileDownloadProgressState.ProgressUpload
import com.synevik.library.repository.remote.messages.UploadWarden.FileDownloadProgressState.SuccessLoad
import com.synevik.library.utils.extensions.FileUploadException
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.upload_download.UploadWorker
import com.synevik.library.utils.uri.SUri
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class UploadWarden(
    private val context: Context,
    private val logger: HcLogger
) {

    /**
     * Created with no replay or buffer, so emit waits for current collectors, and an event emitted
     * while nobody collects is lost.
     */
    private val progressEvents = MutableSharedFlow<FileDownloadProgressState>()
    val progressFlow = progressEvents.asSharedFlow()

    /**
     * Keyed by uri.toString(). Every URI enqueued in one batch maps to the same worker id.
     */
    private val uploadQueueKeys = ConcurrentHashMap<String, UUID>()
    /**
     * Consulted only by isUploadTracked, alongside the upload map.
     */
    private val downloadQueueKeys = ConcurrentHashMap<String, UUID>()
    /**
     * Pairs of (cid, path). cancelUpload counts the pairs for a path to tell whether more than one
     * message shares its worker.
     */
    private val pathMessagesRelation = CopyOnWriteArraySet<Pair<String, String>>()
    /**
     * Paths announced through enqueueSubscriptions before a worker owns them. Each path is removed
     * once it is linked to a worker or cleared.
     */
    private val subscriptionQueue = CopyOnWriteArraySet<String>()

    private suspend fun subscribeOnUploading(
        sUris: List<SUri>,
        cid: String,
        owner: LifecycleOwner,
        result: MutableList<String>,
    ) {
        // Takes the worker id of the first URI that already has one; with none tracked it returns
        // and adds nothing to result. Example: for URIs a (worker W1) and b (untracked), uuid is
        // W1 and only a is linked below.
        val uuid = sUris.firstOrNull { uploadQueueKeys[it.uri.toString()] != null }?.uri?.toString()?.let {
            uploadQueueKeys[it]
        } ?: return

        // Only URIs already owned by the shared worker are linked to it; the rest are left for
        // uploadFiles to enqueue.
        sUris.filter { uploadQueueKeys[it.uri.toString()] == uuid }.forEach { sUri ->
            uploadQueueKeys[sUri.uri.toString()] = uuid
            pathMessagesRelation.add(cid to sUri.uri.toString())
            subscriptionQueue.remove(sUri.uri.toString())
        }

        // Suspends until the worker reports output or fails. The LiveData observer is removed once
        // the work finishes.
        result += suspendCancellableCoroutine<List<String>> { cont ->
            val liveData = WorkManager.getInstance(context)
                .getWorkInfoByIdLiveData(uuid)
            // The observer runs on the main thread and is bound to owner's lifecycle, so LiveData
            // also detaches it when owner is destroyed.
            liveData.observe(owner) { workData ->
                handleWorkData(owner, cont, workData)
                if (workData.state.isFinished) liveData.removeObservers(owner)
            }
        }
    }

    /**
     * Reads the worker's progress Data. Without a "path" key no event is sent, and a missing
     * "progress" counts as 0.
     */
    private fun showProgress(lifecycleOwner: LifecycleOwner, data: Data) {
        lifecycleOwner.lifecycleScope.launch {
            val path = data.getString("path") ?: return@launch
            val progress = data.getFloat("progress", 0.0F)
            progressEvents.emit(ProgressUpload(path, progress))
            logger.debug("HCMessagesSender", "Progress $path: $progress")
        }
    }

    /**
     * Settles the state of one WorkInfo. FAILED or CANCELLED emits a failure and clears each file.
     * Empty output means the work has no result yet, so only progress is forwarded. Non-empty
     * output emits a success and clears each file. Files come from the output "files" array, so
     * when it is absent, no per-file event is sent and no state is cleared.
     */
    private fun handleWorkData(
        lifecycleOwner: LifecycleOwner,
        cont: CancellableContinuation<List<String>>,
        workData: WorkInfo,
    ) {
        val keyValueMap = workData.outputData.keyValueMap
        val files = workData.outputData.getStringArray("files")
            ?.toList()
        if (workData.state == WorkInfo.State.FAILED || workData.state == WorkInfo.State.CANCELLED) {
            files?.forEach { file ->
                lifecycleOwner.lifecycleScope.launch {
                    progressEvents.emit(FailedLoad(file, null, false))
                }
                clearPathState(file)
            }
            val error = FileUploadException("error_open_file")
            // The observer fires on every state change, so the continuation is resumed only once.
            // A cancelled worker (cancelUpload) ends the wait as a cancellation, not as an error,
            // so the sender does not queue the cancelled message again.
            if (cont.isActive) {
                if (workData.state == WorkInfo.State.CANCELLED) cont.cancel() else cont.resumeWithException(error)
            }
            return
        }

        // While a worker is enqueued or running its outputData stays empty; the progress arrives
        // in workData.progress instead.
        if (keyValueMap.isEmpty()) {
            showProgress(lifecycleOwner, workData.progress)
        } else {
            files?.forEach { file ->
                lifecycleOwner.lifecycleScope.launch {
                    progressEvents.emit(SuccessLoad(file))
                }
                clearPathState(file)
            }

            if (cont.isActive) {
                // A missing "files" array resumes the caller with an empty list rather than null.
                cont.resume(files ?: emptyList())
            }
        }
    }

    /**
     * Enqueues a single worker for every URI here that has no worker yet and suspends until that
     * worker's output arrives.
     */
    private suspend fun uploadFiles(
        sUris: List<SUri>,
        cid: String,
        owner: LifecycleOwner,
        result: MutableList<String>,
    ) {
        // Filtered again because subscribeOnUploading may have registered URIs between the
        // caller's filter and this call.
        val uris = sUris.filter { uploadQueueKeys[it.uri.toString()] == null }
        if (uris.isEmpty()) return

        result += suspendCancellableCoroutine<List<String>> { cont ->
            val uuid = UploadWorker.enqueueUpload(context, uris, cid)

            val liveData = WorkManager.getInstance(context)
                .getWorkInfoByIdLiveData(uuid)
            liveData.observe(owner) { workData ->
                handleWorkData(owner, cont, workData)
                if (workData.state.isFinished) liveData.removeObservers(owner)
            }

            // Once these entries exist, a later upload of the same URI takes the join path instead
            // of enqueuing a second worker.
            uris.forEach { sUri ->
                uploadQueueKeys[sUri.uri.toString()] = uuid
                pathMessagesRelation.add(cid to sUri.uri.toString())
                subscriptionQueue.remove(sUri.uri.toString())
            }
        }
    }

    private fun logState() {
        Log.d("UploadWarden", "uploadQueueKeys: $uploadQueueKeys")
        Log.d("UploadWarden", "pathMessagesRelation: $pathMessagesRelation")
        Log.d("UploadWarden", "subscriptionQueue: $subscriptionQueue")
    }

    /**
     * Drops the path from all three collections, removing every (cid, path) pair whatever its cid.
     */
    private fun clearPathState(path: String) {
        uploadQueueKeys.remove(path)
        val pairs = pathMessagesRelation.filter { it.second == path }.toSet()
        pathMessagesRelation.removeAll(pairs)
        subscriptionQueue.remove(path)

        logState()
    }

    /**
     * Returns the joined worker's files followed by the new worker's files. The result is empty
     * when no URI needs either.
     */
    suspend fun upload(
        lifecycleOwner: LifecycleOwner,
        sUris: List<SUri>,
        cid: String
    ): List<String> {
        val result = mutableListOf<String>()
        // Runs before uploadFiles so that URIs with a running worker are joined rather than
        // enqueued again. The workers' LiveData is observed on the main thread.
        withContext(Dispatchers.Main) {
            // Taken before joining: the joined worker clears its URIs when it finishes, and those
            // must not be enqueued a second time.
            val newUris = sUris.filter { uploadQueueKeys[it.uri.toString()] == null }
            subscribeOnUploading(sUris, cid, lifecycleOwner, result)
            uploadFiles(newUris, cid, lifecycleOwner, result)
        }

        return result
    }

    /**
     * Cancels the upload of one path for one message. Example: path p is linked to cid1 and cid2,
     * so the count is 2. Cancelling for cid1 leaves the worker running and removes only (cid1, p).
     * A later cancel for cid2 sees a count of 1 and stops the worker.
     */
    fun cancelUpload(lifecycleOwner: LifecycleOwner, uriPath: String, cid: String) {
        lifecycleOwner.lifecycleScope.launch {
            // The worker is shared when more than one message uploads the same path
            val hasUploadInProgress = pathMessagesRelation.count { it.second == uriPath } > 1
            val workId = uploadQueueKeys[uriPath]
            if (workId == null) {
                logger.debug("HCMessagesSender", "Upload worker not found")
                return@launch
            }

            if (!hasUploadInProgress) {
                WorkManager.getInstance(context)
                    .cancelWorkById(workId)
                clearPathState(uriPath)
            }

            // Sent in both cases, so the UI for this cid shows a user cancellation even while the
            // shared worker keeps going.
            progressEvents.emit(FailedLoad(uriPath, cid, true))
            pathMessagesRelation.remove(cid to uriPath)

            logState()
        }
    }

    /**
     * Marks the paths as tracked before any worker is enqueued, so isUploadTracked already returns
     * true for them.
     */
    fun enqueueSubscriptions(uriPaths: List<String>) {
        subscriptionQueue.addAll(uriPaths)
    }

    /**
     * True when the path has an upload worker, a download entry or a pending subscription.
     */
    fun isUploadTracked(uriPath: String): Boolean = uploadQueueKeys[uriPath] != null
            || downloadQueueKeys[uriPath] != null
            || subscriptionQueue.contains(uriPath)

    /**
     * uriPath is nullable only because ProgressDownload starts with no path.
     */
    sealed class FileDownloadProgressState(open val uriPath: String?) {
        class FailedLoad(override val uriPath: String,
                         val cid: String?,
                         val canceledByUser: Boolean
        ) : FileDownloadProgressState(uriPath)
        class SuccessLoad(override val uriPath: String) : FileDownloadProgressState(uriPath)
        class ProgressUpload(override val uriPath: String, val progress: Float) : FileDownloadProgressState(uriPath)
        // The constructor is protected and the setters are private, so the path and progress can
        // be set only from inside this class.
        class ProgressDownload protected constructor() : FileDownloadProgressState(null) {
            override var uriPath: String? = null
                private set
            var progress: Float = 0.0f
                private set
        }
    }
}
