/*
 * Turns a video page URL into a preview model, first trying a local cache and otherwise fetching
 * the service's oEmbed JSON over HTTP. getVideoInfo checks the request synchronously, then
 * launches a coroutine on the main dispatcher. That coroutine moves the blocking call in
 * makeCallGetBody to the IO dispatcher, deserializes the body into the service's response type and
 * converts it with toPreview. Results come back only through the onSuccess and onError callbacks,
 * and a successful result is written back to the cache when caching is on and a context exists.
 */
package com.galrovan.library.api

import android.content.Context
import android.util.Log
import com.galrovan.library.api.models.api.builder.EmbeddingRequest
import com.galrovan.library.api.models.video.VideoPreviewModel
import com.galrovan.library.api.models.video.base.BaseVideoResponse
import com.galrovan.library.cache.getCachedVideoModel
import com.galrovan.library.cache.saveVideoModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class VideoLoadHelper(
    private val context: Context?,
    private val client: OkHttpClient,
    private val isCacheEnabled: Boolean,
    private val isLogEnabled: Boolean
) : CoroutineScope {

    /**
     * Computed on each access as a new SupervisorJob plus the main dispatcher, so code launched
     * from getVideoInfo, and the callbacks it calls, run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    /**
     * Lenient parsing tolerates loosely formed JSON, and pretty printing only affects the logged
     * copy of the response.
     */
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .setPrettyPrinting()
        .create()

    /**
     * Gson builds whatever concrete class the Type argument names; T only fixes the declared
     * return, so the caller must pass a type that is a BaseVideoResponse.
     */
    private fun <T : BaseVideoResponse> deserialize(
        json: JsonElement,
        type: Type
    ): T {
        return gson.fromJson(json, type)
    }

    /**
     * Runs a blocking GET and returns the parsed body, or null when there is no body. A top-level
     * array yields its first element, so [{a},{b}] gives {a}. Network, parse and empty-array
     * errors are thrown to the caller.
     */
    private fun makeCallGetBody(
        client: OkHttpClient,
        requestUrl: String,
        headers: Map<String, String>
    ): JsonElement? = runBlocking {
        val request = Request.Builder()
            .url(requestUrl)
            .apply {
                // Each map entry is appended with addHeader, so headers are added rather than
                // replacing one another.
                headers.forEach { (key, value) -> addHeader(key, value) }
            }
            .build()

        return@runBlocking client.newCall(request)
            .execute()
            .body
            ?.string()
            ?.let {
                JsonParser.parseString(it)
                    .let { element ->
                        when {
                            element.isJsonArray -> element.asJsonArray[0]
                            else -> element
                        }
                    }
            }
    }

    /**
     * Returns as soon as the coroutine is launched.
     */
    fun getVideoInfo(
        requestModel: EmbeddingRequest,
        onSuccess: (response: VideoPreviewModel) -> Unit,
        onError: (requiredUrl: String, reason: String) -> Unit
    ) {
        val service = requestModel.videoInfoModel
        val requiredUrl = requestModel.url
        val requiredHeaders = requestModel.headers

        // Unknown services fail synchronously, before any coroutine or network work.
        if (service == null) {
            onError(
                requiredUrl, "Err 1. Unknown video service. \n" +
                        "Please, visit https://video-library.example/Android-Oembed-Video " +
                        "for more information about available services"
            )
            return
        }
        val oEmbed = service.getInfoUrl(requiredUrl)
        val videoId = service.parseVideoId(requiredUrl)

        // Both values are required: the URL is fetched, and the id feeds the cache key and the
        // preview.
        if (oEmbed == null || videoId == null) {
            onError(requiredUrl, "Err 3. Can't get oEmbed url")
            return
        }

        // The same key is used for the cache lookup and passed into toPreview.
        val requiredCacheKey = service.getCacheKey(videoId)

        launch {
            // Check cache
            try {
                // A cache hit ends the request with onSuccess and skips the network call entirely.
                if (isCacheEnabled && context != null) {
                    context.getCachedVideoModel(requiredCacheKey)
                        ?.let {
                            onSuccess(it)
                            return@launch
                        }
                }
            } catch (e: Exception) {
                // A failing cache read ends the request here rather than falling through to the
                // network.
                onError(requiredUrl, "Err 3. Can't get oEmbed url")
                return@launch
            }

            val body: JsonElement? = try {
                // Moves the blocking execute off the main thread; the result is then handled back
                // on the main thread.
                withContext(Dispatchers.IO) {
                    makeCallGetBody(client, oEmbed, requiredHeaders)
                }
            } catch (ex: Exception) {
                onError(requiredUrl, "Err 3. Can't get oEmbed url")
                return@launch
            }
            try {
                // Logging happens before the null check, so empty responses are logged too.
                if (isLogEnabled)
                    Log.i(
                        "VideoService",
                        "a response from $requiredUrl:\n${gson.toJson(body)}"
                    )

                if (body == null) {
                    onError(requiredUrl, "Err 2. Can't parse response \n---> Response is null")
                    return@launch
                }

                // service.type picks the concrete response class; the URL, cache key, video type
                // and id are attached to the preview.
                val response = deserialize<BaseVideoResponse>(body, service.type)
                    .toPreview(requiredUrl, requiredCacheKey, service.videoType, videoId)

                // Called before the cache write, so a failed save can still report onError after
                // onSuccess has already run.
                onSuccess(response)

                // Save cache
                try {
                    if (context != null && isCacheEnabled)
                        context.saveVideoModel(response)
                } catch (e: Exception) {
                    onError(requiredUrl, "Err 2. Can't parse response\n---> ${e.localizedMessage}")
                }

            } catch (ex: Exception) {
                // Also catches exceptions thrown by onSuccess itself, which are reported as Err 3.
                onError(requiredUrl, "Err 3. Can't get oEmbed url")
            }
        }
    }
}
