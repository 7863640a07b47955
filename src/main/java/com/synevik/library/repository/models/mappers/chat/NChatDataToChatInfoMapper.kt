package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.Mapper

/**
 * A server chat as the screens show it; null for none.
 */
class NChatDataToChatInfoMapper(
    private val messageMapper: NMessageToMessageItemMapper,
    private val userMapper: NCustomerToHcUserModelMapper
) : Mapper<NChatData?, ChatData?> {

    override suspend fun map(from: NChatData?): ChatData? {
        from ?: return null
        val lastMessage = from.lastMessage?.let { messageMapper.map(it) }
        return ChatData(
            id = from.id,
            status = from.status,
            // Status 5 is a closed chat.
            isClosed = from.status == 5,
            rating = from.rating,
            isOnline = from.isOnline,
            customer = from.customer?.let { userMapper.toHcUserModel(it) } ?: HcUserModel(),
            agent = from.agents?.firstOrNull()?.id ?: -1,
            communicatedAgents = from.agents.orEmpty().map { it.id }.toMutableSet(),
            lastMessage = lastMessage,
            lastMessageAt = lastMessage?.time ?: 0L,
            unreadMessagesCount = from.unread ?: Int.MIN_VALUE,
            isBroadcast = from.isBroadcast
        )
    }
}
