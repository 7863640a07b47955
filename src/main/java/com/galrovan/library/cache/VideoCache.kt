package com.galrovan.library.cache

import android.content.Context
import com.galrovan.library.api.models.video.VideoPreviewModel
import com.google.gson.Gson

/**
 * Video previews already fetched, kept as JSON in the app's preferences by cache key.
 */
private const val PREFS_NAME = "galrovan_video_cache"

private val gson = Gson()

fun Context.getCachedVideoModel(cacheKey: String): VideoPreviewModel? =
    getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(cacheKey, null)
        ?.let { gson.fromJson(it, VideoPreviewModel::class.java) }

fun Context.saveVideoModel(model: VideoPreviewModel) {
    getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString(model.cacheKey, gson.toJson(model))
        .apply()
}
