/*
 * Posts an outgoing message to the server and publishes the copy the server returns. The message
 * is converted to its send model and sent with sendMessageAsync under its chat id. The returned
 * message is mapped to a message item and emitted as MessagesSent before the base handle runs.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.remote.api.MessageSenderApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

private const val TAG_INFO_MESSAGE_SENDER = "BaseMessageHandler"

internal class SendMessageModelHandler(
    private val api: MessageSenderApi,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val messageMapper: NMessageToMessageItemMapper,
    private val logger: HcLogger
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        logger.log(TAG_INFO_MESSAGE_SENDER, "send message")

        val chatId = message.chatId
        val body = MessageOutModelToSendModelMapper().map(message)
        val response = api.sendMessageAsync(chatId, body)
        // A response without a message ends handling here with true: no event is emitted and the
        // base handle is skipped.
        val apiModel = response.message ?: return true

        events.emit(
            MessagesSender.SendEvent.MessagesSent(
                chatId = message.chatId,
                message = messageMapper.map(apiModel)
            )
        )

        return super.handle(message)
    }
}
