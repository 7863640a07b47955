/*
 * Keeps outgoing messages in an in-memory list that stays in ascending id order. Taking a message
 * removes the entry it returns, so an entry that has been taken is not returned again.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel

class MessageSenderCacheImpl : MessageSenderCache {
    private val cachedMessages = mutableListOf<MessageOutModel>()

    override fun take(): MessageOutModel? {
        return takeByChatId(null)
    }

    override fun takeByChatId(currentChatId: Int?): MessageOutModel? {
        // A null chat id skips this block and takes the lowest-id message of any chat; otherwise
        // the lowest-id message for that chat is returned, or null if that chat has none.
        currentChatId?.let { takenChatId ->
            val resultIndex = cachedMessages.indexOfFirst { it.chatId == takenChatId }
            if (resultIndex < 0) {
               return null
            }
            return cachedMessages.removeAt(resultIndex)
        }

        return cachedMessages.removeFirstOrNull()
    }

    override fun save(message: MessageOutModel) {
        cachedMessages.add(message)
        // Re-sorting after each add keeps removeFirstOrNull returning the smallest id; sortBy is
        // stable, so equal ids keep their insertion order.
        cachedMessages.sortBy { it.id }
    }
}
