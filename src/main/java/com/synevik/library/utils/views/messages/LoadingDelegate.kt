package com.synevik.library.utils.views.messages

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.UploadWarden.FileDownloadProgressState
import com.synevik.library.utils.getKoinInstance
import com.synevik.library.utils.uri.SUri
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Follows the upload of one message part's file: loading and progress while the upload warden
 * tracks it, and its end. Progress is followed only while the part's view is attached.
 */
internal abstract class LoadingDelegate(private val lifecycleOwner: LifecycleOwner) {

    private val uploadWarden: UploadWarden by lazy { getKoinInstance().get() }

    private var uriPath: String? = null
    private var cid: String? = null
    private var job: Job? = null

    abstract fun onLoadingChanged(isLoading: Boolean)

    abstract fun onProgress(progress: Float)

    open fun onFinished(canceled: Boolean) {
        onLoadingChanged(false)
    }

    fun observe(uri: SUri?, cid: String) {
        val path = uri?.uri?.toString()
        uriPath = path
        this.cid = cid
        onLoadingChanged(path != null && uploadWarden.isUploadTracked(path))
        job?.cancel()
        job = null
        onAttached()
    }

    fun onAttached() {
        val path = uriPath ?: return
        if (job?.isActive == true) return
        job = lifecycleOwner.lifecycleScope.launch {
            uploadWarden.progressFlow.collect { state ->
                if (state.uriPath != path) return@collect
                when (state) {
                    is FileDownloadProgressState.ProgressUpload -> {
                        onLoadingChanged(true)
                        onProgress(state.progress)
                    }
                    is FileDownloadProgressState.SuccessLoad -> onLoadingChanged(false)
                    is FileDownloadProgressState.FailedLoad ->
                        if (state.cid == null || state.cid == cid) onFinished(state.canceledByUser)
                    else -> Unit
                }
            }
        }
    }

    fun onDetached() {
        job?.cancel()
        job = null
    }

    fun cancel() {
        val path = uriPath ?: return
        uploadWarden.cancelUpload(lifecycleOwner, path, cid.orEmpty())
    }
}
