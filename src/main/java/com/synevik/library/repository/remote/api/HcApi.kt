package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.local.DeviceOut
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.customer.NCustomerRegistration
import com.synevik.library.repository.models.remote.departments.NDepartment
import com.synevik.library.repository.models.remote.responses.NChatsPageResponse
import com.synevik.library.repository.models.remote.responses.NDataResponse
import com.synevik.library.repository.models.remote.responses.NMessagesPageResponse
import com.synevik.library.repository.models.remote.responses.NUploadedFile
import com.synevik.library.repository.models.remote.url.NParseUrlResult
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chat server's REST calls for the customer (messages go through MessageSenderApi).
 */
interface HcApi : MessageSenderApi {

    @POST("customers")
    suspend fun registerCustomer(@Body device: DeviceOut): NCustomerRegistration

    @POST("customers/sync")
    suspend fun syncCustomer()

    @GET("settings")
    suspend fun loadSettings(): SApplicationSettings

    @POST("devices/{deviceId}/events")
    suspend fun sendEvent(@Path("deviceId") deviceId: Int, @Body event: Map<String, @JvmSuppressWildcards Any?>)

    @GET("chats")
    suspend fun loadChats(@Query("limit") limit: Int, @Query("page") page: Int): NChatsPageResponse

    @GET("chats/{chatId}")
    suspend fun loadChat(@Path("chatId") chatId: Int): NDataResponse<NChatData>

    @GET("chats/{chatId}/messages")
    suspend fun loadMessages(
        @Path("chatId") chatId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("fromId") fromId: Int?,
        @Query("broadcast") broadcast: Boolean
    ): NMessagesPageResponse

    @GET("applications/{appId}/departments")
    suspend fun loadDepartments(@Path("appId") appId: Int): List<NDepartment>

    @POST("chats/{chatId}/rating")
    suspend fun rateChat(@Path("chatId") chatId: Int, @Body rating: Map<String, Int>)

    @POST("chats/{chatId}/close")
    suspend fun closeChat(@Path("chatId") chatId: Int)

    @GET("broadcasts/{chatId}")
    suspend fun loadBroadcastChat(@Path("chatId") chatId: Int): NDataResponse<NChatData>

    @POST("broadcasts/{chatId}/{action}")
    suspend fun broadcastAction(@Path("chatId") chatId: Int, @Path("action") action: String, @Body body: Map<String, @JvmSuppressWildcards Any?>)

    @GET("links")
    suspend fun parseUrl(@Query("url") url: String): NParseUrlResult

    @Multipart
    @POST("files")
    suspend fun uploadFile(@Part file: MultipartBody.Part): NUploadedFile
}
