package com.synevik.library.ui.screens.chats_list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.ui.models.chat.ChatCreationThreshold
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.live_data.LiveEvent
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The customer's chats, page by page from the server, kept current by the socket's chat,
 * message (added, changed, deleted) and online events.
 */
internal class HcChatsListViewModel(
    context: Context,
    repository: Repository,
    private val chatMapper: NChatDataToChatInfoMapper,
    private val messageMapper: NMessageToMessageItemMapper,
    private val logger: HcLogger
) : BaseViewModel(context, repository) {

    private companion object {
        const val TAG = "HcChatsListViewModel"
        const val PAGE_SIZE = 20
        // The status of a closed chat, as the chat screen reads it.
        const val STATUS_CLOSED = 5
    }

    private val chats = mutableListOf<ChatData>()
    private val onlineUsers = mutableSetOf<Int>()
    private var hasMore = false
    private var loadingJob: Job? = null
    private var eventsJob: Job? = null

    /**
     * A chat added (0), changed (1) or removed (2), as HcChatsListFragment.onGotChatAction reads it.
     */
    val chatActions = LiveEvent<Pair<Int, ChatData>>()
    val chatsInitial = LiveEvent<LoadingState<List<ChatData>>>()
    val chatsContinues = LiveEvent<LoadingState<List<ChatData>>>()
    val onlineCustomersChanged = LiveEvent<Boolean>()
    val chatCreationThreshold = MutableLiveData<ChatCreationThreshold?>()

    /**
     * Each chat's draft, as the chat screen saves it.
     */
    @Suppress("UNCHECKED_CAST")
    val draftMessages: LiveData<List<Pair<Int?, String?>>> = repository.getStorageLiveData().map { drafts ->
        (drafts as Map<Int, String>).map { (chatId, text) -> chatId to text }
    }

    /**
     * The customer, under the id the server knows them by.
     */
    val currentUser: HcUserModel?
        get() = repository.hcUserModel?.also { it.id = repository.getCustomerRepository().userId ?: -1 }

    /**
     * The list follows the socket from the moment its view is inflated.
     */
    fun onScreenCreatedInflate() {
        if (eventsJob?.isActive == true) return
        eventsJob = launch {
            repository.getSocketRepository().getEvents().collect { onSocketEvent(it) }
        }
    }

    fun onScreenCreated() {
        loadFirstPage()
    }

    fun onScreenResumed() {
        updateChatCreationThreshold()
    }

    fun clearState() {
        loadingJob?.cancel()
        chats.clear()
        hasMore = false
    }

    fun getChatsCount(): Int = chats.size

    /**
     * The organisation the customer writes to, for the list's title.
     */
    fun getToolbarTitleArg(): String = repository.getDomainRepository().get().orEmpty()

    fun isCustomerOnline(id: Int): Boolean = id in onlineUsers

    fun loadNextPage(page: Int) {
        if (!hasMore || loadingJob?.isActive == true) return
        chatsContinues.value = LoadingState.Loading()
        loadingJob = launch {
            try {
                val next = repository.loadChats(PAGE_SIZE, page)
                hasMore = next.hasMore
                next.chats.forEach { chat ->
                    chat.communicatedAgents.forEach { if (repository.getHcUserById(it).isOnline) onlineUsers.add(it) }
                }
                // A chat the socket already brought keeps its newer state.
                chats.addAll(next.chats.filter { chat -> chats.none { it.id == chat.id } })
                chatsContinues.value = LoadingState.Loaded(chats.toList())
            } catch (e: Exception) {
                logger.logError(TAG, e)
                chatsContinues.value = LoadingState.Error(message = e.message)
            }
        }
    }

    private fun loadFirstPage() {
        loadingJob?.cancel()
        chatsInitial.value = LoadingState.Loading()
        loadingJob = launch {
            try {
                val first = repository.loadChats(PAGE_SIZE, 0)
                hasMore = first.hasMore
                chats.clear()
                chats.addAll(first.chats)
                first.chats.forEach { chat ->
                    chat.communicatedAgents.forEach { if (repository.getHcUserById(it).isOnline) onlineUsers.add(it) }
                }
                repository.setHaveChats(chats.isNotEmpty())
                chatsInitial.value = LoadingState.Loaded(chats.toList())
                updateChatCreationThreshold()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(TAG, e)
                chatsInitial.value = LoadingState.Error(message = e.message)
            }
        }
    }

    private fun updateChatCreationThreshold() {
        val creationTimes = chats.mapNotNull { it.createdAt }.filter { it > 0 }
        chatCreationThreshold.value =
            repository.getChatCreationThreshold(creationTimes.maxOrNull() ?: -1, creationTimes)
    }

    private suspend fun onSocketEvent(event: SocketRepository.SocketEvent) {
        when (event) {
            is SocketRepository.SocketEvent.GotNewChat -> chatMapper.map(event.new)?.let { chat ->
                if (chats.any { it.id == chat.id }) return@let
                chats.add(0, chat)
                repository.setHaveChats(true)
                chatActions.value = 0 to chat
            }
            is SocketRepository.SocketEvent.ChatDeleted -> {
                val chat = chats.find { it.id == event.deleted.id } ?: return
                chats.remove(chat)
                chatActions.value = 2 to chat
            }
            is SocketRepository.SocketEvent.ChatChanged -> updateChat(
                event.changed.chatId,
                change = {
                    ChatData(
                        id = it.id,
                        status = event.changed.status,
                        isClosed = event.changed.status == STATUS_CLOSED,
                        agent = if (event.changed.agentId > 0) event.changed.agentId else it.agent,
                        communicatedAgents = it.communicatedAgents.toMutableSet(),
                        departmentId = it.departmentId
                    )
                },
                after = { isLockedByBot = event.changed.lockedByBot }
            )
            is SocketRepository.SocketEvent.NewMessage -> {
                val message = messageMapper.map(event.message)
                updateChat(event.message.chatId) {
                    ChatData(
                        id = it.id,
                        lastMessage = message,
                        lastMessageAt = message.time,
                        agent = it.agent,
                        communicatedAgents = it.communicatedAgents.toMutableSet(),
                        departmentId = it.departmentId
                    )
                }
            }
            // An edited last message shows its new text; a deleted one gives way to the chat's last message left.
            is SocketRepository.SocketEvent.MessageChanged -> {
                val edited = event.changed.message ?: return
                if (chats.none { it.id == event.changed.chatId && it.lastMessage?.id == edited.id }) return
                val message = messageMapper.map(edited)
                updateChat(event.changed.chatId) { it.copy(lastMessage = message) }
            }
            is SocketRepository.SocketEvent.MessageDeleted -> {
                val chat = chats.find { it.id == event.deleted.chatId && it.lastMessage?.id == event.deleted.messageId } ?: return
                try {
                    val loaded = repository.loadChat(chat.id, chat.isBroadcast)
                    updateChat(chat.id) { it.copy(lastMessage = loaded?.lastMessage) }
                } catch (e: Exception) {
                    logger.logError(TAG, e)
                }
            }
            is SocketRepository.SocketEvent.ChatMessagesUnreadChanged -> updateChat(event.data.chatId) {
                ChatData(
                    id = it.id,
                    unreadMessagesCount = event.data.count,
                    agent = it.agent,
                    communicatedAgents = it.communicatedAgents.toMutableSet(),
                    departmentId = it.departmentId
                )
            }
            is SocketRepository.SocketEvent.AgentOnline -> {
                val id = event.userChangedData.user()?.id ?: return
                val changed = if (event.userChangedData.isOnline()) onlineUsers.add(id) else onlineUsers.remove(id)
                if (changed) onlineCustomersChanged.value = true
            }
            else -> Unit
        }
    }

    /**
     * Merges the change into the known chat and moves it to the top; changes of chats not loaded
     * yet are dropped.
     */
    private fun updateChat(chatId: Int, after: ChatData.() -> Unit = {}, change: (ChatData) -> ChatData) {
        val index = chats.indexOfFirst { it.id == chatId }
        if (index < 0) return
        val chat = chats[index].merge(change(chats[index])).apply(after)
        chats.removeAt(index)
        chats.add(0, chat)
        chatActions.value = 1 to chat
    }

    override fun onCleared() {
        eventsJob?.cancel()
        super.onCleared()
    }
}
