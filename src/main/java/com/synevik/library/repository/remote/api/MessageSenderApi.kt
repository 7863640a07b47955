package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.responses.NChatResponse
import com.synevik.library.repository.models.remote.responses.NMessageResponse
import com.synevik.library.repository.remote.messages.model.ChatOutModel
import com.synevik.library.repository.remote.messages.model.MessageSendModel
import com.synevik.library.repository.remote.messages.model.MessageUpdateModel
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The calls that send messages: a new chat with its first message, a reply to a broadcast, a
 * message to a chat, and an edit.
 */
interface MessageSenderApi {

    @POST("chats")
    suspend fun createChatAsync(@Body chat: ChatOutModel): NChatResponse

    @POST("broadcasts/{chatId}/reply")
    suspend fun replyBroadcastChatAsync(@Path("chatId") chatId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): NChatResponse

    @POST("chats/{chatId}/messages")
    suspend fun sendMessageAsync(@Path("chatId") chatId: Int, @Body message: MessageSendModel): NMessageResponse

    @PATCH("chats/{chatId}/messages/{messageId}")
    suspend fun updateMessageAsync(
        @Path("chatId") chatId: Int,
        @Path("messageId") messageId: Int,
        @Body message: MessageUpdateModel
    ): NMessageResponse
}
