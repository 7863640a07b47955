/*
 * Shows a REPLY-type notification for an outgoing message instead of sending it. handle converts
 * the message to its send model and passes both forms to showReplyNotification, which subclasses
 * may override. The default builds the push data from the chat id, the sent text and the sender,
 * and always reports success.
 */
package com.synevik.library.repository.remote.messages.chains

import android.content.Context
import com.synevik.library.R
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.remote.messages.model.MessageSendModel
import com.synevik.library.utils.extensions.showNotification

internal abstract class NotifyMessageSentHandler(private val context: Context): BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        val sentMessage = MessageOutModelToSendModelMapper().map(message)

        return showReplyNotification(message = message, sentMessage = sentMessage)
    }

    open fun showReplyNotification(
        message: MessageOutModel,
        sentMessage: MessageSendModel
    ): Boolean {
        val isAgent = sentMessage.sender == "agent"
        // The chat id becomes the notification tag, and the sender also serves as the account
        // name.
        context.showNotification(
            pushData = HCPushDataModel(
                tag = message.chatId,
                alert = sentMessage.text,
                type = HCPushDataModel.PushType.REPLY,
                title = context.getString(R.string.a1),
                fileUrl = "",
                accountName = sentMessage.sender
            )
        )
        return true
    }
}
