package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.ui.models.messages.MessagesDataBundle

/**
 * One page of a chat's history, oldest message first.
 */
internal class HcMessagesPageUseCase(
    private val remoteRepository: RemoteRepository,
    private val messageMapper: NMessageToMessageItemMapper
) {
    suspend fun execute(chatId: Int, limit: Int, page: Int, fromId: Int?, broadcastChat: Boolean): MessagesDataBundle {
        val response = remoteRepository.loadMessages(chatId, limit, page, fromId, broadcastChat)
        return MessagesDataBundle(
            chatId = chatId,
            messages = response.messages.map { messageMapper.map(it) },
            hasMore = response.hasMore,
            needsRating = response.needsRating
        )
    }
}
