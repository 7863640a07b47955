/*
 * Declares a store of outgoing messages: save one, then take one out, optionally picking one for a
 * given chat id.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel

interface MessageSenderCache {
    fun take(): MessageOutModel?

    fun takeByChatId(currentChatId: Int?): MessageOutModel?

    fun save(message: MessageOutModel)
}
