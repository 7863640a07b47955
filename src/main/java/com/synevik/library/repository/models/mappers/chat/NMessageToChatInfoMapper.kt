package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.utils.Mapper

/**
 * The chat a message belongs to, known only by its id and that last message.
 */
class NMessageToChatInfoMapper(
    private val messageMapper: NMessageToMessageItemMapper
) : Mapper<NMessage, ChatData> {
    override suspend fun map(from: NMessage): ChatData {
        val message = messageMapper.map(from)
        return ChatData(id = from.chatId, lastMessage = message, lastMessageAt = message.time)
    }
}
