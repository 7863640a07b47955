package com.synevik.library.utils.upload_download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.synevik.library.utils.logger.SyneVikLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Downloads a message's file: to the device's downloads through the system's download manager,
 * or, to share it, into the cache, handing the listener its content uri (the app's file
 * provider, authority "<package>.provider").
 */
internal class DownloaderDelegate(private val context: Context?) {

    interface Listener {
        fun shareUri(uri: Uri, mimeType: String)

        fun onUploadError()
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var listener: Listener? = null
    private var job: Job? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Cancels a share download still running.
     */
    fun reset() {
        job?.cancel()
        job = null
    }

    fun download(url: String, fileName: String?, isShare: Boolean) {
        val context = context ?: return
        val name = fileName?.takeIf { it.isNotBlank() } ?: Uri.parse(url).lastPathSegment ?: "file"
        if (!isShare) {
            try {
                val request = DownloadManager.Request(Uri.parse(url))
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
                (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            } catch (ex: Exception) {
                SyneVikLogger.logError("DownloaderDelegate", ex)
                listener?.onUploadError()
            }
            return
        }
        job = scope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    File(File(context.cacheDir, "shared").apply { mkdirs() }, File(name).name).also { file ->
                        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                }
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
                listener?.shareUri(uri, mimeType)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                SyneVikLogger.logError("DownloaderDelegate", ex)
                listener?.onUploadError()
            }
        }
    }

    fun destroy() {
        scope.cancel()
        listener = null
    }
}
