/*
 * Loads and saves the values of fillable text placeholders for a vehicle through the API, then
 * merges the server's reply with the fields stored locally for a user and target. Both public
 * methods call the API, turn a failed response or any thrown exception into an error Result, and
 * otherwise pass the response to mapResponse, which fills in each stored field's value.
 */
package com.obmenix.catchapp.repository

import com.obmenix.catchapp.adapter.fillableImage.FillablePlaceholder
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.network.model.error.ResponseError
import com.obmenix.catchapp.network.model.fillableImage.PlaceholderWithValues
import com.obmenix.catchapp.network.rest.ApiService
import retrofit2.Response

class FillableRepository(
    private val apiService: ApiService,
    private val database: CatchPhotoDatabase
) {
    private val fillableDao = database.fillableDao()

    // Fills the locally stored fields with the values the server returned for their placeholders
    private suspend fun mapResponse(userId: String, targetId: String, response: Response<List<PlaceholderWithValues>>): List<FillablePlaceholder> {
        // A missing body counts as no placeholders, so every field then gets an empty value.
        val placeholders = response.body() ?: emptyList()

        return buildList {
            // The output follows the local fields, not the server list: one model per non-null
            // stored field, in DAO order, and server placeholders with no matching field are
            // dropped.
            val models = fillableDao.get(userId, targetId).orEmpty().filterNotNull().map { field ->
                val model = FillablePlaceholder(field)
                val placeholder = placeholders.find { it.textPlaceholderId == field.placeholderId }
                // Example: field p1 with key name, against server entry p1 with values {name:
                // Ann}, gets Ann; if p1 or its name key is absent, the value is the empty string.
                model.value = placeholder?.values?.get(field.key) ?: ""
                return@map model
            }

            addAll(models)
        }
    }

    suspend fun getFillableValues(
        userId: String,
        vehicleId: String,
        targetId: String
    ): Result<List<FillablePlaceholder>> {
        // Null unless the call fails or throws; it alone decides between success and error below.
        var errorResponse: ResponseError? = null
        val data: MutableList<FillablePlaceholder> = ArrayList()
        try {
            val response = apiService.getFillablePlaceholders(vehicleId)
            if (!response.isSuccessful) {
                errorResponse = ResponseError.toResponseError(response.errorBody())
                if (errorResponse == null) {
                    errorResponse = ResponseError("Unknown error", 0, 0)
                }
            } else {
                val values: List<FillablePlaceholder> = mapResponse(userId, targetId, response)
                if (values.isNotEmpty()) data.addAll(values)
            }
        } catch (e: Exception) {
            // Also catches failures from the DAO read inside mapResponse; data is still empty at
            // that point.
            errorResponse = ResponseError(e.message, 0, 0)
        }
        return if (errorResponse != null) {
            Result.error(
                data,
                errorResponse.code,
                errorResponse.errorCode,
                errorResponse.description
            )
        } else {
            Result.success(data)
        }
    }

    suspend fun setFillableValues(
        userId: String,
        vehicleId: String,
        targetId: String,
        placeholders: List<FillablePlaceholder>
    ): Result<List<FillablePlaceholder>> {
        var errorResponse: ResponseError? = null
        val data: MutableList<FillablePlaceholder> = ArrayList()
        // Each placeholder id is sent once, carrying all its keys.
        val groups: Map<String, List<FillablePlaceholder>> = placeholders.groupBy { it.placeholderId }
        try {
            // mapping FillablePlaceholder model to PlaceholderWithValues model into a list
            val placeholderModels: MutableList<PlaceholderWithValues> = mutableListOf()
            groups.map {
                val values = mutableMapOf<String, String>()
                // A null value is sent as an empty string, and a repeated key in one group keeps
                // the later value. Example: (p1,a,x), (p1,b,null), (p2,a,y) become p1 {a: x, b:
                // ""} and p2 {a: y}.
                it.value.map { pl -> values[pl.key] = pl.value.orEmpty() }

                val placeholder = PlaceholderWithValues(textPlaceholderId = it.key, values = values)
                placeholderModels.add(placeholder)
            }

            val response = apiService.setFillablePlaceholders(vehicleId, placeholderModels)
            if (!response.isSuccessful) {
                errorResponse = ResponseError.toResponseError(response.errorBody())
                if (errorResponse == null) {
                    errorResponse = ResponseError("Unknown error", 0, 0)
                }
            } else {
                // The result is rebuilt from the server's reply, not from the placeholders passed
                // in.
                val values: List<FillablePlaceholder> = mapResponse(userId, targetId, response)
                if (values.isNotEmpty()) data.addAll(values)
            }
        } catch (e: Exception) {
            errorResponse = ResponseError(e.message, 0, 0)
        }
        return if (errorResponse == null) {
            Result.success(data)
        } else {
            Result.error(
                data,
                errorResponse.code,
                errorResponse.errorCode,
                errorResponse.description
            )
        }
    }
}
