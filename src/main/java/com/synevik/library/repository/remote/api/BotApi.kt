package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.responses.NMessageResponse
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The bot gateway: the customer's answer to a bot question (a GraphQL mutation).
 */
interface BotApi {

    @POST("graphql")
    suspend fun sendResponse(@Body answer: MessageOutModel.BotAnswer): NMessageResponse
}
