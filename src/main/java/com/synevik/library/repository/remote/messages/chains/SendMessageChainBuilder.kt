/*
 * Links message handlers into one chain and hands each message to its head.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.remote.messages.model.MessageOutModel

internal class SendMessageChainBuilder {
    private var firstHandler: BaseMessageHandler? = null
    private var lastHandler: BaseMessageHandler? = null

    /**
     * The first handler added becomes both head and tail. Each later one is linked after the old
     * tail via setNext and then becomes the tail.
     */
    fun addHandler(handler: BaseMessageHandler): SendMessageChainBuilder {
        if (firstHandler == null) {
            firstHandler = handler
        }

        if (lastHandler == null) {
            lastHandler = handler
        } else {
            lastHandler?.setNext(handler)
            lastHandler = handler
        }

        return this
    }

    /**
     * Does nothing if no handler was added, and the head's Boolean result is dropped.
     */
    suspend fun handle(message: MessageOutModel) {
        firstHandler?.handle(message)
    }
}
