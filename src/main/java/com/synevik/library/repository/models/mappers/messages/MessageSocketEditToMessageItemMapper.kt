package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.Mapper

/**
 * The changed message of an edit event; null when the event carries none.
 */
class MessageSocketEditToMessageItemMapper(
    private val messageMapper: NMessageToMessageItemMapper
) : Mapper<MessageSocketEdit, MessageModel?> {
    override suspend fun map(from: MessageSocketEdit) = from.message?.let { messageMapper.map(it) }
}
