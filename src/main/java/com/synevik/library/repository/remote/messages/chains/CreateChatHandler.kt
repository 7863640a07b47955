/*
 * Creates a chat on the server when the outgoing message asks for one, sending the message with
 * its department and agent id in a single request. The chat from the response is announced through
 * a ChatCreated event; other messages pass to the next handler.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.remote.api.MessageSenderApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.ChatOutModel
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class CreateChatHandler(
    private val api: MessageSenderApi,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val logger: HcLogger,
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        if (!message.shouldCreateChat) {
            return super.handle(message)
        }

        logger.debug("BaseMessageHandler", "create chat")

        val department = message.department
        val agentId = message.agentId
        // The message is mapped into the create request, so it goes out as part of creating the
        // chat rather than through a later handler.
        val createChatResponse = api.createChatAsync(
            ChatOutModel(
                MessageOutModelToSendModelMapper().map(message),
                department,
                agentId,
            )
        )

        // chatId here is the new chat's id from the response, not message.chatId.
        events.emit(
            MessagesSender.SendEvent.ChatCreated(
                chatId = createChatResponse.chat.id,
                chatData = createChatResponse.chat,
            )
        )
        // True ends the chain, so later handlers never see a message that created a chat.
        return true
    }
}
