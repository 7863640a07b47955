package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.Mapper

/**
 * A server message as the screens show it: its parts from the rich content when it has any,
 * from its text otherwise.
 */
class NMessageToMessageItemMapper(
    private val textMapper: TextBundleToMessagePartMapper,
    private val contentMapper: NContentItemToMessageContentMapper
) : Mapper<NMessage, MessageModel> {

    override suspend fun map(from: NMessage): MessageModel = MessageModel(
        id = from.id,
        chatId = from.chatId,
        tempId = from.tempId,
        text = from.text,
        parts = from.content?.takeIf { it.isNotEmpty() }?.let { contentMapper.map(it) }
            ?: textMapper.map(from.text.orEmpty()),
        from = when {
            from.surface == "bot" || from.botParameters != null && from.surface != "customer" -> MessageModel.From.BOT
            from.surface == "system" -> MessageModel.From.SYSTEM
            from.surface == "agent" || from.agentId != null -> MessageModel.From.AGENT
            else -> MessageModel.From.CUSTOMER
        },
        time = from.createAt?.millis ?: 0L,
        agentId = from.agentId ?: -1,
        customerId = from.customerId ?: -1,
        type = from.type,
        botParameters = from.botParameters?.let { bot ->
            MessageModel.BotParameters(bot.id, bot.state, bot.type, bot.answers.orEmpty().map { MessageModel.AnswerVariant(it.id, it.text) })
        },
        isRead = from.readPresent
    )
}
