/*
 * Handles an outgoing message without any API call: it converts it to the send model only so Gson
 * can log it as JSON, then emits a MessagesSent event whose item is mapped straight from the
 * outgoing model. It always returns true and never defers to the base handle.
 */
package com.synevik.library.repository.remote.messages.chains

import com.google.gson.Gson
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

private const val TAG_INFO_MESSAGE_SENDER = "BaseMessageHandler"

internal class DebugSendMessageModelHandler(
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val messageMapper: MessageOutModelToMessageItemMapper,
    private val logger: HcLogger
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        logger.log(TAG_INFO_MESSAGE_SENDER, "send message")

        val model = MessageOutModelToSendModelMapper().map(message)
        val json = Gson().toJson(model)

        logger.log(TAG_INFO_MESSAGE_SENDER, json)

        // The event carries the locally mapped message rather than a server response, since no
        // request is made.
        events.emit(
            MessagesSender.SendEvent.MessagesSent(
                chatId = message.chatId,
                message = messageMapper.map(message)
            )
        )

        return true
    }
}
