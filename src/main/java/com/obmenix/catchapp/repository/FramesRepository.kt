/*
 * Fetches a user's frames and presets and switches the frame used on a preset target through the
 * API, wrapping each HTTP outcome in a Result. A frame with id "0" stands for no frame: getFrames
 * puts it first and updateFrameOnTarget turns it into useFrame false. No method here catches
 * exceptions, so network failures reach the caller.
 */
package com.obmenix.catchapp.repository

import com.obmenix.catchapp.db.dao.FrameDao
import com.obmenix.catchapp.network.model.error.ResponseError
import com.obmenix.catchapp.network.model.frame.Frame
import com.obmenix.catchapp.network.model.preset.Preset
import com.obmenix.catchapp.network.model.preset.Target
import com.obmenix.catchapp.network.rest.ApiService

class FramesRepository(
    private val apiService: ApiService,
    private val framesDao: FrameDao
) {
    suspend fun getFrames(userId: String): Result<List<Frame>> {
        val response = apiService.getUserFrames(userId)

        return if (response.isSuccessful) {
            val frames = response.body()
            val data = buildList {
                // The "0" entry stands for using no frame at all
                add(Frame(id = "0", name ="NO FRAME", style = listOf(), images = listOf()))

                // With a null body the list holds just the sentinel, so a successful result is
                // never empty.
                frames?.let {
                    addAll(it)
                }
            }

            return Result.success(data)
        } else {
            val error = ResponseError.toResponseError(response.errorBody())
            // The description is the HTTP status message; the error code falls back to 0 when the
            // body cannot be parsed.
            Result.error(null, response.code(), error?.errorCode ?: 0, response.message())
        }
    }

    suspend fun getPresets(
        userId: String,
        profileId: String?
    ): Result<List<Preset>> {
        val response = apiService.getUserPresets(userId, profileId)

        return if (response.isSuccessful) {
            // A null body gives a success carrying null.
            Result.success(response.body())
        } else {
            val error = ResponseError.toResponseError(response.errorBody())
            Result.error(null, response.code(), error?.errorCode ?: 0, response.message())
        }
    }

    suspend fun updateFrameOnTarget(
        userId: String,
        target: Target,
        frame: Frame
    ): Result<Boolean> {

        val postMap = mutableMapOf<String, Any>()
        // Only a real frame sends frameId; the sentinel sends useFrame false alone.
        if (frame.id != "0") {
            postMap["useFrame"] = true
            postMap["frameId"] = frame.id
        } else {
            postMap["useFrame"] = false
        }

        val targetResponse =
            apiService.activateFrameOnTarget(
                userId,
                target.presetId,
                target.id,
                postMap
            )

        return if (targetResponse.isSuccessful) {
            Result.success(true)
        } else {
            val error = ResponseError.toResponseError(targetResponse.errorBody())
            // Unlike the fetch methods, the description comes from the parsed error body and may
            // be null.
            return Result.error(false, targetResponse.code(), error?.errorCode ?: 0, error?.description)
        }

    }
}
