package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper

/**
 * The message being sent, shown in the chat until the server answers (no id, its tempId).
 */
class MessageOutModelToMessageItemMapper : Mapper<MessageOutModel, MessageModel> {
    override suspend fun map(from: MessageOutModel) = MessageModel(
        chatId = from.chatId,
        tempId = from.tempId,
        text = from.text,
        parts = from.parts + from.fileUris.map { MessagePart.Image(uri = it) }
            .filter { it.uri?.type == "image" } +
            from.fileUris.filter { it.type != "image" }
                .map { MessagePart.File(MessageModel.File(it.name, null, it.mime, it.size, it)) },
        from = MessageModel.From.CUSTOMER,
        time = from.time,
        customerId = from.customerId ?: -1
    )
}
