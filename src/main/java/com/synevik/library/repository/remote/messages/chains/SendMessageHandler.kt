package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.remote.messages.model.MessageOutModel

/**
 * One step of the send chain; true when the message was handled.
 */
internal interface SendMessageHandler {
    suspend fun handle(message: MessageOutModel): Boolean
}
