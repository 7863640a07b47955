/*
 * Sends a reply into a broadcast chat and publishes the chat that the server returns. Messages not
 * flagged as broadcast go straight to the base handle. Flagged ones are posted through
 * replyBroadcastChatAsync, a ChatCreated event is emitted, and true is returned without deferring
 * further.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.remote.api.MessageSenderApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

private const val TAG_INFO_BROADCAST_CHAT_HANDLER = "BaseMessageHandler"

internal class ReplyBroadcastChatHandler(
    private val api: MessageSenderApi,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val logger: HcLogger
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        if (!message.isBroadcastChat) return super.handle(message)

        logger.log(TAG_INFO_BROADCAST_CHAT_HANDLER, "reply broadcast chat")

        // A capacity of two fits the message and the optional department. The department key is
        // left out entirely when it is null, rather than sent as null.
        val body = HashMap<String, Any?>(2)

        body["message"] = MessageOutModelToSendModelMapper().map(message)
        message.department?.let { body["department"] = it }

        val response = api.replyBroadcastChatAsync(message.chatId, body)

        events.emit(
            MessagesSender.SendEvent.ChatCreated(
                chatId = response.chat.id,
                chatData = response.chat
            )
        )

        return true
    }
}
