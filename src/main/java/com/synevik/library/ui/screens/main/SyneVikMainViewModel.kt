package com.synevik.library.ui.screens.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.synevik.library.repository.Repository
import com.synevik.library.repository.socket.SocketRepository

import kotlinx.coroutines.launch

/**
 * The main screen's model: how chat and knowledge base share the screen, which screen opens
 * first (the one left last, or the chat a push names), and the unread-chats count of the tab bar.
 */
class SyneVikMainViewModel internal constructor(private val repository: Repository) : ViewModel() {

    enum class ChatViewType {
        CHAT_ONLY,
        KB_ONLY,
        CHAT_FIRST,
        KB_FIRST
    }

    /**
     * The screen to open: a chat is opened at once when forced (named by the intent, or the chat
     * left open last time).
     */
    class LastScreenModel(
        private val chatId: Int?,
        private val isBroadcast: Boolean,
        private val isUserHaveChats: Boolean,
        private val isForceOpen: Boolean
    ) {
        fun chatId() = chatId
        fun isBroadcast() = isBroadcast
        fun isUserHaveChats() = isUserHaveChats
        fun isForceOpen() = isForceOpen
    }

    private val unreadChatsCount = MutableLiveData<Int>()

    private var lastUnreadChatsCount = 0

    init {
        viewModelScope.launch {
            repository.getSocketRepository().getEvents().collect { event ->
                if (event is SocketRepository.SocketEvent.ChatsUnreadChanged) {
                    lastUnreadChatsCount = event.data.count()
                    unreadChatsCount.postValue(lastUnreadChatsCount)
                }
            }
        }
    }

    fun unreadChatsCountLiveData(): LiveData<Int> = unreadChatsCount

    /**
     * Reconnects the socket if it dropped while the screen was away.
     */
    fun refreshChatState() {
        repository.getSocketRepository().initialize()
    }

    fun refreshUnreadState() {
        unreadChatsCount.postValue(lastUnreadChatsCount)
    }

    fun getChatViewType(): ChatViewType = repository.chatViewType

    /**
     * Remembers the screen the customer leaves; leaving anything but a chat forgets the last chat.
     */
    fun rememberLastScreen(tag: String) {
        repository.addTag(tag)
        if (tag != "HcChatFragment") repository.clearCustomer()
    }

    fun createLastScreen(chatId: Int?, isBroadcast: Boolean?): LastScreenModel {
        val haveChats = repository.haveChats
        if (chatId != null) return LastScreenModel(chatId, isBroadcast ?: false, haveChats, true)
        val lastChatId = repository.lastChatId
        return if (repository.chatScreen == "HcChatFragment" && lastChatId != null) {
            LastScreenModel(lastChatId, repository.isLastChatBroadcast(), haveChats, true)
        } else {
            LastScreenModel(null, false, haveChats, false)
        }
    }

    fun isBrandingVisible(): Boolean = repository.isBrandingEnabled
}
