package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.responses.NTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Token renewal; a blocking call, because TokenInterceptor runs it inside an OkHttp chain.
 */
interface AuthApi {

    @POST("auth/refresh")
    fun refreshToken(@Body body: Map<String, String?>): Call<NTokenResponse>
}
