package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.remote.messages.model.MessageSendModel
import com.synevik.library.utils.Mapper

class MessageOutModelToSendModelMapper : Mapper<MessageOutModel, MessageSendModel> {
    override suspend fun map(from: MessageOutModel) = MessageSendModel(
        text = from.text,
        sender = from.sender,
        tempId = from.tempId,
        time = from.time,
        files = from.files,
        kb = from.kb,
        subject = from.subject,
        isNote = from.isNote,
        customerId = from.customerId,
        operatorId = from.operatorId,
        answer = from.answer
    )
}
