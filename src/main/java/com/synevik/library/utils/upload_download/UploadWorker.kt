/*
 * Uploads a batch of content URIs to the remote repository as one WorkManager job and records each
 * file's state in the files DAO. enqueueUpload stores every URI string in the work input data, and
 * doWork rebuilds SUri objects from those entries and hands them to startUpload. startUpload runs
 * uploadUri for all files at once, then merges the per-file results into one result for the job.
 * Each upload reads the whole file, sends it as a multipart part while reporting progress, and
 * stores the returned CDN data.
 */
package com.synevik.library.utils.upload_download

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.utils.hcKoin
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.uri.SUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

@SuppressLint("RestrictedApi")
internal class UploadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * These three dependencies are resolved lazily through the Koin instance that getKoin returns.
     */
    private val remoteRepository: RemoteRepository by inject()
    private val filesDao: FilesDao by inject()
    private val logger: HcLogger by inject()

    companion object {

        fun enqueueUpload(
            context: Context,
            uris: List<SUri>,
            cid: String
        ): UUID {
            // Each key is "path" plus the list index, so two URIs give path0 and path1; doWork
            // picks the entries back up by that prefix.
            val data = Data(uris.mapIndexed { i, sUri -> "path$i" to sUri.uri.toString() }.toMap())

            val request = OneTimeWorkRequestBuilder<UploadWorker>()
                .setInputData(data)
                .build()

            // The returned request id lets callers observe this job's progress and output data.
            WorkManager.getInstance(context).beginWith(request).enqueue()
            return request.id
        }
    }

    private suspend fun uploadUri(uri: SUri) = coroutineScope {
        val path = uri.uri.toString()

        // A stored record for the same URI string whose size equals the current size is reused as
        // a success, so no network call is made.
        filesDao.getUploadedFile(path)?.let { file ->
            if (file.size == uri.size) {
                logger.debug("HCLog", "File already uploaded: ${file.url}")
                return@coroutineScope Result.success(
                    Data.Builder()
                        .putString("originalFilename", file.name)
                        .putString("url", file.url)
                        .putString("format", file.type)
                        .putString("cdnName", file.cdnName)
                        .putLong("size", file.size)
                        .putString("mimeType", file.type)
                        .putString("path", uri.uri.toString())
                        .build()
                )
            }
        }

        // The status is set before any reading, so a later exception can switch it to ERROR in the
        // catch block.
        filesDao.updateStatus(path, DFile.Status.UPLOADING)

        try {
            val inputStream = appContext.contentResolver.openInputStream(uri.uri)
            // The file is read fully into memory; a null stream becomes an exception, which the
            // catch block turns into a failure result.
            val bytes = inputStream?.use { it.readBytes() } ?: throw IllegalStateException("Can't read file")

            val filePart =
                buildFilePart(uri.fileName.orEmpty(), uri.mimeType, bytes) { progress ->
                    launch {
                        setProgress(
                            Data.Builder()
                                .putFloat("progress", progress * 100)
                                .putString("path", path)
                                .build()
                        )
                    }
                }

            val body = remoteRepository.uploadFile(filePart)
            // The file name was URL-encoded in buildFilePart, so the name the server returns is
            // decoded here; if decoding throws, the raw name is kept.
            val decodedName = withContext(Dispatchers.IO) {
                return@withContext try {
                    URLDecoder.decode(body.name, Charsets.UTF_8.name())
                } catch (e: Exception) {
                    body.name
                }
            }

            val result = Data.Builder()
                .putString("originalFilename", decodedName)
                .putString("url", body.url)
                .putString("format", body.format)
                .putString("cdnName", body.cdnName)
                .putLong("size", body.size ?: 0)
                .putString("mimeType", uri.mimeType)
                .putString("path", path)
                .build()

            // An existing record for this path is updated in place; otherwise a new record is
            // inserted with status UPLOADED.
            val localFile = filesDao.getUploadedFile(path)
            if (localFile != null) {
                filesDao.updateFile(
                    localFile.copy(
                        cdnName = body.cdnName.orEmpty(),
                        url = body.url.orEmpty(),
                        status = DFile.Status.UPLOADED
                    )
                )
            } else {
                filesDao.insertFile(
                    DFile(
                        uri = path,
                        name = decodedName.orEmpty(),
                        cdnName = body.cdnName.orEmpty(),
                        size = body.size ?: 0,
                        url = body.url.orEmpty(),
                        type = uri.mimeType,
                        status = DFile.Status.UPLOADED
                    )
                )
            }
            return@coroutineScope Result.success(result)
        } catch (e: Exception) {
            // The failure output keeps the path and the exception message, which startUpload joins
            // into its summary.
            logger.error("HCLog", "Upload error: ${e.localizedMessage}")
            e.printStackTrace()
            filesDao.updateStatus(path, DFile.Status.ERROR)
            return@coroutineScope Result.failure(
                Data.Builder()
                    .putString("path", path)
                    .putString("message", e.localizedMessage)
                    .build()
            )
        }
    }

    /**
     * All uploads start concurrently, and awaitAll waits for every one of them before any results
     * are sorted.
     */
    private suspend fun startUpload(uris: List<SUri>): Result = coroutineScope {
        val results = uris.map {
            async { uploadUri(it) }
        }.awaitAll()
        val failures = results.filterIsInstance<Result.Failure>()
        val successes = results.filterIsInstance<Result.Success>()

        // Paths are collected only from successful results, using the "path" value each one
        // stored.
        val paths = successes.mapNotNull { it.outputData.getString("path") }
            .toTypedArray()

        // With no successful path, including the case of an empty URI list, the whole job fails.
        if (paths.isEmpty()) {
            return@coroutineScope Result.failure(
                Data.Builder()
                    .putString("message", "Failed to upload all files")
                    .build()
            )
        }
        // Messages are joined with a dash list, so the messages "a" and "b" become "a\n - b", and
        // a prefix is added to the result.
        val errors = failures.joinToString("\n - ") {
            it.outputData.getString("message").orEmpty()
        }

        when {
            // When every upload succeeds, only the list of paths is returned under "files".
            failures.isEmpty() -> Result.success(
                Data.Builder().putStringArray("files", paths).build()
            )
            failures.size == results.size -> Result.failure(
                Data.Builder()
                    .putString("message", "Failed to upload all files\n - $errors")
                    .build()
            )
            else -> Result
                .success(
                    Data.Builder().putStringArray("files", paths)
                        .putString("message", "Failed to upload some files\n - $errors")
                        .build()
                )
        }
    }

    private fun buildFilePart(
        name: String?,
        mimeType: String,
        bytes: ByteArray,
        emitter: (progress: Float) -> Unit
    ): MultipartBody.Part {
        // The form field is named "file", and the file name is URL-encoded as UTF-8 before it goes
        // into the header.
        return MultipartBody.Part.createFormData(
            "file",
            URLEncoder.encode(name, "utf-8"),
            createCountingRequestBody(mimeType, bytes, emitter)
        )
    }

    private fun createRequestBody(
        mimeType: String,
        bytes: ByteArray
    ): RequestBody {
        // The entire byte array becomes the body, typed by the parsed MIME type.
        return bytes.toRequestBody(mimeType.toMediaType(), 0, bytes.size)
    }

    /**
     * The plain body is wrapped so that each progress value is logged and then passed on to the
     * caller's emitter.
     */
    private fun createCountingRequestBody(
        mimeType: String,
        bytes: ByteArray,
        emitter: (progress: Float) -> Unit
    ): RequestBody =
        CountingRequestBody(
            bytes,
            createRequestBody(mimeType, bytes)
        ) {
            logger.debug("WRITE_PROGRESS", "progress: $it")
            emitter(it)
        }

    /**
     * onCount is called with start, start-1, and so on down to 0, with a delay of time ms after
     * each call; for start 2 it gets 2, 1, 0 and waits three times.
     */
    suspend fun countdown(start: Int, time: Long, onCount: (count: Int) -> Unit) {
        var count = start
        while (count >= 0) {
            onCount(count--)
            delay(time)
        }
    }

    override suspend fun doWork(): Result {
        val uris = mutableListOf<SUri>()
        // Only input entries whose key starts with "path" are turned into SUri objects; any other
        // key is ignored.
        inputData.keyValueMap.forEach { (key, path) ->
            if (key.startsWith("path")) {
                uris.add(SUri(context = appContext, uri = path.toString()))
            }
        }

        return startUpload(uris)
    }

    /**
     * Dependencies come from the library's own Koin instance given by hcKoin.
     */
    override fun getKoin(): Koin = hcKoin()
}
