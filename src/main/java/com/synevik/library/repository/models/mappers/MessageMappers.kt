package com.synevik.library.repository.models.mappers

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper

/**
 * The message mappers that the sender and the chat share.
 */
class MessageMappers(
    val messageOutMapper: MessageOutModelToMessageItemMapper,
    val nMessageMapper: NMessageToMessageItemMapper,
    private val editMessageMapper: MessageSocketEditToMessageItemMapper
) {
    fun getNewMessageMapper() = nMessageMapper

    fun getEditMessageMapper() = editMessageMapper
}
