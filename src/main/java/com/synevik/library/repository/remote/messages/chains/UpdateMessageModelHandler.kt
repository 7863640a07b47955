/*
 * Updates an already sent message on the server as one step of a handler chain. When the outgoing
 * message needs no update, or the update response carries no message, handling falls through to
 * the base handler. Otherwise the server's copy is mapped and emitted on the shared events flow as
 * a MessagesSent event.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.remote.api.MessageSenderApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.remote.messages.model.MessageUpdateModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class UpdateMessageModelHandler(
    private val api: MessageSenderApi,
    private val messageMapper: NMessageToMessageItemMapper,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val logger: HcLogger
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        if (!message.needsUpdate()) return super.handle(message)

        logger.debug("BaseMessageHandler", "update message")

        val response = api.updateMessageAsync(
            message.chatId(),
            message.messageId(),
            MessageUpdateModel(message)
        )

        response.message?.let { sentMessage ->
            events.emit(
                MessagesSender.SendEvent
                    .MessagesSent(message.chatId(), messageMapper.map(sentMessage))
            )
            // Returns without calling the base handler, so an updated message goes no further
            // along the chain.
            return true
        }
        return super.handle(message)
    }
}
