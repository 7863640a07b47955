/*
 * Forms a chain of message handlers: the base handle forwards to the next handler, and returns
 * false when no next handler is set.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.remote.messages.model.MessageOutModel

internal abstract class BaseMessageHandler : SendMessageHandler {
    private var next: BaseMessageHandler? = null

    override suspend fun handle(message: MessageOutModel): Boolean {
        return next?.handle(message) == true
    }

    fun setNext(handler: BaseMessageHandler) {
        this.next = handler
    }
}
