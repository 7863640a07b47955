/*
 * Registers a message's file uris with the upload warden and emits a TempMessageDataCreated event
 * with the mapped item, so a temporary entry can be shown before the real send. It runs for every
 * message that reaches it and always continues to the next handler.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class CreateTempMessageHandler(
    private val messageOutItemMapper: MessageOutModelToMessageItemMapper,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val uploadWarden: UploadWarden,
    private val logger: HcLogger,
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        logger.debug("BaseMessageHandler", "create temp message")

        // add to upload subscriptions
        uploadWarden.enqueueSubscriptions(uriPaths = message.fileUris.map { it.uri.toString() })

        // This event is emitted before later handlers run, so it comes before any sent or error
        // event that they emit for this message.
        events.emit(
            MessagesSender.SendEvent.TempMessageDataCreated(
                chatId = message.chatId,
                message = messageOutItemMapper.map(message),
            )
        )
        // The result of the rest of the chain is returned, so the value reflects later handlers
        // only.
        return super.handle(message)
    }
}
