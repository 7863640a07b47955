/*
 * Sends a customer's chosen bot reply to the bot API and reports it as a sent message; messages
 * that are not bot answers go to the next handler. The message from the response, or a new
 * NMessage, is filled in from the outgoing model, mapped to a UI item and emitted as MessagesSent.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.remote.messages.NChatBotParameters
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BotAnswerHandler(
    private val botApi: BotApi,
    private val messageMapper: NMessageToMessageItemMapper,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val logger: HcLogger,
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        if (!message.isBotAnswer) {
            return super.handle(message)
        }

        logger.debug("BaseMessageHandler", "bot answer")

        // Both a botAnswer payload and a MessagePart.Bot part are required; a missing one throws
        // IllegalArgumentException, and a missing bot part is only found after the API call has
        // been made.
        val botAnswer = message.botAnswer ?: throw IllegalArgumentException("Bot answer is null")

        val botResponse = botApi.sendResponse(botAnswer)
        val botMessage = message.parts.filterIsInstance<MessagePart.Bot>().firstOrNull()
            ?: throw IllegalArgumentException("Bot answer is null")
        // The fields set below overwrite what the server returned, so the emitted item carries the
        // local text, id and current time.
        val formattedAnswer = botResponse.message ?: NMessage()

        formattedAnswer.apply {
            this.id = message.messageId()
            this.text = botMessage.value
            this.readPresent = false
            this.type = "optionSelectionReply"
            this.botParameters = NChatBotParameters(
                type = "dataCollectionReply",
                response = botAnswer.variables?.reply?.value,
            )
            this.surface = "customer"
            // The temporary item is matched by tempId, so the sent item replaces it.
            this.textTempId = message.messageId()
            this.tempId = message.tempId
            this.createAt = TimeData.now()
        }

        events.emit(
            MessagesSender.SendEvent.MessagesSent(
                chatId = message.chatId,
                message = messageMapper.map(formattedAnswer),
            )
        )
        // True ends the chain here, so later handlers never see bot answers.
        return true
    }
}
