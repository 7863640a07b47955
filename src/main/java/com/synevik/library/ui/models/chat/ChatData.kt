package com.synevik.library.ui.models.chat

import android.os.Parcelable
import com.synevik.library.ui.models.messages.MessageModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatData(
    var id: Int = -1,
    var heardFrom: Long = 0,
    var status: Int? = null,
    var createdAt: Long? = 0,
    var dateToSort: Long = 0,
    var lastMessageAt: Long = 0L,
    var lastMessage: MessageModel? = null,
    var customer: HcUserModel = HcUserModel(),
    var agent: Int = -1,
    var closedAt: Long? = null,
    var rating: Int? = null,
    var isOnline: Boolean = false,
    var communicatedAgents: MutableSet<Int> = mutableSetOf(),
    var draftMessage: String? = null,
    var unreadMessagesCount: Int = Int.MIN_VALUE,
    var isClosed: Boolean = false,
    var isBroadcast: Boolean = false,
    var isUnreadCounterCleared: Boolean = false,
    var flagAddUnread: Boolean = false,
    var departmentId: Int = -1,
    var applicationId: Int? = null,
    var tags: List<Parcelable>? = null,
    var isLockedByBot: Boolean = false,
    var isIntegrationError: Boolean = false,
    var createdBy: CreatedWith? = null,
    var chatProvider: ChatProvider? = null
) : Parcelable {
    
    enum class CreatedWith(val value: String) {
        CUSTOMER_MESSAGE("customer_message"),
        AGENT_MESSAGE("agent_message"),
        BROADCAST_REPLY("broadcast_reply");

        companion object {
            fun fromValue(value: String) = values().find { it.value == value }
        }
    }
    
    /**
     * The Int.MIN_VALUE default counts as no unread messages.
     */
    val hasUnreadMessages: Boolean
        get() = unreadMessagesCount > 0
    
    companion object
    
    /**
     * Builds a copy of this chat and applies fields from the given chat; fields that chat leaves
     * at their defaults (null status, zero dates, Int.MIN_VALUE count) keep this chat's values.
     */
    fun merge(chat: ChatData): ChatData {
        val newChat = copy()

        // Status and closed flag change together, so isClosed is taken only when status is
        // present.
        chat.status?.let {
            newChat.status = it
            newChat.isClosed = chat.isClosed
        }

        if (chat.heardFrom > 0) {
            newChat.heardFrom = chat.heardFrom
        }
        if (chat.dateToSort > 0) {
            newChat.dateToSort = chat.dateToSort
        }

        // Int.MIN_VALUE means the count is unknown; negative counts are clamped to 0.
        if (chat.unreadMessagesCount != Int.MIN_VALUE) {
            newChat.unreadMessagesCount = chat.unreadMessagesCount.coerceAtLeast(0)
        }
        // Runs after the count copy so clearing wins.
        if (chat.isUnreadCounterCleared) {
            newChat.unreadMessagesCount = 0
        }
        // Runs last: when cleared and flagged together, the count ends at 1.
        if (chat.flagAddUnread && newChat.unreadMessagesCount == 0) {
            newChat.unreadMessagesCount += 1
        }

        chat.lastMessage?.let {
            newChat.lastMessage = MessageModel(it)
        }
        
        // The agent set is replaced, not joined.
        newChat.communicatedAgents.clear()
        newChat.communicatedAgents.addAll(chat.communicatedAgents)

        // A value of -2 is kept and never overwritten by the merged chat
        if (newChat.agent != -2) {
            newChat.agent = chat.agent
        }
        if (newChat.departmentId != -2) {
            newChat.departmentId = chat.departmentId
        }
        return newChat
    }

    sealed class ChatProvider(val value: String) : Parcelable {
        @Parcelize
        data object WhatsApp : ChatProvider("whatsapp")

        @Parcelize
        data object Facebook : ChatProvider("facebook")

        @Parcelize
        data object Telegram : ChatProvider("telegram")

        @Parcelize
        data object Viber : ChatProvider("viber")

        @Parcelize
        data object Instagram : ChatProvider("instagram")

        companion object {
            /**
             * Unknown strings give null.
             */
            fun fromValue(value: String) = when (value) {
                WhatsApp.value -> WhatsApp
                Facebook.value -> Facebook
                Telegram.value -> Telegram
                Viber.value -> Viber
                Instagram.value -> Instagram
                else -> null
            }
        }
    }
}
