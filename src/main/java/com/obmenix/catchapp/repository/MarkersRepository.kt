/*
 * Keeps image markers in step between the local database (dao) and the remote api. Reads come
 * either from dao or directly from api. Create and update calls send the marker fields to api as
 * multipart form parts first. On success they merge the server reply into the local entity with
 * combine, mark it UPLOADED and store it through dao.addMarker. Deletes remove the local row and
 * image file before contacting the server, and the callback read runs on a private IO scope and
 * hands results to the main dispatcher.
 */
package com.obmenix.catchapp.repository

import com.obmenix.catchapp.db.dao.MarkersDao
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.MarkerEntity
import com.obmenix.catchapp.db.entity.MarkerEntity.Companion.combine
import com.obmenix.catchapp.network.model.error.ResponseError
import com.obmenix.catchapp.network.model.marker.Marker
import com.obmenix.catchapp.network.rest.ApiService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MarkersRepository(markersDao: MarkersDao, apiService: ApiService) {
    private val dao = markersDao
    private val api = apiService
    /**
     * Used only by getMarkersFromDbWithCallback, so that read runs on IO without the caller having
     * to suspend.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // reads
    suspend fun getMarkersForVehicle(vehicleId: String) = dao.getMarkersForVehicle(vehicleId)
    /**
     * Goes straight to api rather than dao, so the result is not written to the local database
     * here.
     */
    suspend fun getMarkersForImage(imageId: String, fileType: String) =
        api.getMarkersForImage(imageId, fileType)

    // inserts
    suspend fun insertMarkers(markersToInsert: List<MarkerEntity>) {
        dao.addMarkers(markersToInsert)
    }

    /**
     * Returns Result.error without any request when the marker has no localImagePath, because the
     * image file is a required part of the upload.
     */
    suspend fun createMarkerForImage(
        image: ImageFileEntity,
        marker: MarkerEntity,
    ) = run {
        val imageId = image.imageId

        // sets as request body
        // required fields
        val title = marker.title?.toRequestBody(MultipartBody.FORM)
        // Nullable title, type and description turn into null parts and are passed to api as they
        // are.
        val type = marker.markerType?.toRequestBody(MultipartBody.FORM)
        val description = marker.description?.toRequestBody(MultipartBody.FORM)
        // Positions are sent as their text form, e.g. a posX of 12.5 is sent as the string 12.5.
        val xPos = marker.posX.toString().toRequestBody(MultipartBody.FORM)
        val yPos = marker.posY.toString().toRequestBody(MultipartBody.FORM)
        // Every created marker is sent with the fixed output type original.
        val outputType = "original".toRequestBody(MultipartBody.FORM)

        // real file required field
        val filePath = marker.localImagePath
            ?: return@run Result.error(
                "Error creating marker $marker for image with id:$imageId"
            )
        val actualMarkerFile = File(filePath)
        // The file is sent with a wildcard image media type, under the form name image and with
        // the file's own name.
        val requestFile: RequestBody =
            actualMarkerFile.asRequestBody("image/*".toMediaType())
        val markerFile = MultipartBody.Part.createFormData(
            "image",
            actualMarkerFile.name,
            requestFile
        )

        // perform request
        val response = api.createMarkerForImage(
            imageId!!,
            title,
            type,
            description,
            xPos,
            yPos,
            outputType,
            markerFile
        )

        if (!response.isSuccessful) {
            val errorBody = response.errorBody()
            // Error details come from the error body when one exists. errorCode falls back to 0
            // when there is no body or it yields no ResponseError.
            val responseError = errorBody?.let { ResponseError.toResponseError(it) }
            return@run Result.error(
                null,
                response.code(),
                responseError?.errorCode ?: 0,
                response.message()
            )
        }

        // A successful reply with an empty body gives Result.success(null), and nothing is written
        // to dao.
        var currentMarker: MarkerEntity? = null
        response.body()?.let { body ->
            val insertedMarker = marker.combine(body,
                imageId,
                ImageStatus.UPLOADED
            )
            // The stored entity carries the server's data plus imageId and UPLOADED, so later
            // updates and deletes can use its serverId.
            dao.addMarker(insertedMarker)
            currentMarker = insertedMarker
        }
        Result.success(currentMarker)
    }

    // updates
    suspend fun updateMarkerForImage(marker: MarkerEntity) = run {
        // check no required fields are null
        val imageId = marker.imageId
        // A missing imageId returns Result.error(1) before any request, while the other missing
        // fields below throw IllegalArgumentException, so callers see both outcomes.
        imageId ?: return@run Result.error(1)
        val markerId = marker.serverId ?: throw IllegalArgumentException("Marker.serverId is null")
        val title = marker.title ?: throw IllegalArgumentException("Marker.title is null")
        val type = marker.markerType ?: throw IllegalArgumentException("Marker.type is null")
        val description =
            marker.description ?: throw IllegalArgumentException("Marker.description is null")

        // convert to requestBody for request parameters
        val newTitleBody = title.toRequestBody(MultipartBody.FORM)
        val newTypeBody = type.toRequestBody(MultipartBody.FORM)
        val newDescriptionBody = description.toRequestBody(MultipartBody.FORM)
        val newXPosBody = marker.posX.toString().toRequestBody(MultipartBody.FORM)
        val newYPosBody = marker.posY.toString().toRequestBody(MultipartBody.FORM)

        // perform request
        val response = api.updateMarkerForImage(
            imageId, markerId,
            newTitleBody,
            newTypeBody,
            newDescriptionBody,
            newXPosBody,
            newYPosBody
        )

        // check if response is successful
        if (!response.isSuccessful) {
            // On failure the local row is left untouched.
            return@run Result.error("Error updating marker $marker with image id: $imageId")
        }

        // answer
        val updatedMarker = response.body()?.let { responseBody ->
            marker.combine(responseBody, imageId, ImageStatus.UPLOADED)
        } ?: marker
        // When the reply body is null, the local marker is stored unchanged, so the database still
        // gets written on any successful response.
        dao.addMarker(updatedMarker)

        Result.success(updatedMarker)
    }

    suspend fun deleteMarker(imageId: String?, marker: MarkerEntity) =
        run {
            // The row and local file are removed before the server call, so an error result means
            // the local copy is already gone.
            dao.deleteMarker(marker)
            // delete local file
            marker.localImagePath?.let { File(it).delete() }

            // deletes marker in server if it was synced with server
            marker.serverId?.let { serverId ->
                imageId?.let { imageId ->
                    val response = api.deleteMarkerForImage(imageId, serverId)
                    // The server is called only when both serverId and imageId are non-null;
                    // otherwise the local delete alone returns success.
                    if (!response.isSuccessful) {
                        return@run Result.error("Error deleting marker $marker with image id: $imageId")
                    }
                }
            }

            Result.success(true)
        }

    /* SYNC */
    suspend fun deleteAllMarkersForImage(vehicleId: String, position: Int) {
        // delete markers in server and local marker files, if any
        getMarkersFromDb(vehicleId, position).forEach { marker ->
            if (marker.serverId != null) api.deleteMarkerForImage(marker.imageId!!, marker.serverId)
            // Server delete responses in this loop are not checked, so the database rows below are
            // removed whatever the server returns.
            if (marker.localImagePath != null) File(marker.localImagePath).delete()
        }
        // finally, delete markers from database
        dao.deleteMarkersForImage(vehicleId, position)
    }

    // read markers
    fun getMarkersFromDbWithCallback(
        vehicleId: String,
        position: Int,
        callback: (List<MarkerEntity>) -> Any?
    ) {
        scope.launch {
            val markers = dao.getMarkers(vehicleId, position)
            // Switches dispatchers so that callback always runs on the main thread, after the IO
            // read has finished.
            withContext(Dispatchers.Main) {
                callback(markers)
            }
        }
    }

    suspend fun getMarkersFromDb(vehicleId: String, position: Int): List<MarkerEntity> {
        // withContext keeps the dao read on IO whichever dispatcher the caller suspends from.
        return withContext(Dispatchers.IO) {
            dao.getMarkers(vehicleId, position)
        }
    }
}
