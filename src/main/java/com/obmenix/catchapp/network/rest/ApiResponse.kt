package com.obmenix.catchapp.network.rest

import com.obmenix.catchapp.network.common.StatusCode
import java.net.UnknownHostException
import retrofit2.Response

/**
 * Common class used by API responses.
 *
 * @param <T> the type of the response object
 */
abstract class ApiResponse<T> {

    /**
     * Every subclass sets this in init, so it is always initialized after construction.
     */
    lateinit var responseStatus: ResponseStatus
        protected set

    enum class ResponseStatus {
        SUCCESS,
        ERROR
    }

    class ApiSuccessResponse<T>(@JvmField val body: T) : ApiResponse<T>() {
        init {
            this.responseStatus = ResponseStatus.SUCCESS
        }
    }

    class ApiErrorResponse<T>(@JvmField val errorCode: Int) : ApiResponse<T>() {
        /**
         * UnknownHostException maps to NO_INTERNET_CONNECTION, and any other throwable, or null,
         * maps to GENERAL_ERROR.
         */
        constructor(throwable: Throwable?) : this(
            if (throwable is UnknownHostException) StatusCode.NO_INTERNET_CONNECTION else StatusCode.GENERAL_ERROR
        )

        init {
            this.responseStatus = ResponseStatus.ERROR
        }
    }

    /**
     * Counts as SUCCESS even though it has no body. Check the type, not the status, to know
     * whether a body exists.
     */
    class ApiEmptyResponse<T> : ApiResponse<T>() {
        init {
            this.responseStatus = ResponseStatus.SUCCESS
        }
    }

    companion object {

        @JvmStatic
        fun <T> create(error: Throwable?): ApiErrorResponse<T> {
            return ApiErrorResponse(error)
        }

        @JvmStatic
        fun <T> create(errorCode: Int): ApiErrorResponse<T> {
            return ApiErrorResponse(errorCode)
        }

        @JvmStatic
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // A successful response with no body, or a 204, becomes an empty response.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                // 403 maps to NOT_AUTHORIZED and 404 to NOT_FOUND. Other codes pass through, so 500
                // stays 500. HTTP codes are at least 100, so they cannot collide with the small app
                // codes.
                when (response.code()) {
                    403 -> {
                        // Forbidden : Access deny
                        ApiErrorResponse(StatusCode.NOT_AUTHORIZED)
                    }
                    404 -> {
                        ApiErrorResponse(StatusCode.NOT_FOUND)
                    }
                    else -> ApiErrorResponse(response.code())
                }
            }
        }
    }
}
