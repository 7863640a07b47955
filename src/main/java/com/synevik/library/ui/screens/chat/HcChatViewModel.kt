/*
 * Drives one chat screen: it opens a new or existing chat, pages its messages, and sends text,
 * files and bot answers through MessagesSender. It turns sender and socket events into LiveData,
 * LiveEvent and a ChatViewState flow that the screen observes. initialize should run before
 * openChat, since it starts the two event collectors and loads the customer. openChat then either
 * starts a new chat (pre-chat form, departments form or plain new-chat state) or switches to an
 * existing one. chatId, newChat and broadcastChat are the shared state the handlers read to drop
 * events meant for other chats, and release cancels the collectors and the typing subscription.
 */
package com.synevik.library.ui.screens.chat

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.galrovan.library.api.VideoService
import com.galrovan.library.api.models.video.VideoPreviewModel
import com.synevik.library.base.BaseViewModel
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.repository.models.socket.new_api.SSettings
import com.synevik.library.repository.models.socket.new_api.SUnreadChatsCount
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import com.synevik.library.repository.models.socket.new_api.onliner.SUserChanged
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.chat.UserState
import com.synevik.library.ui.models.chat.UserStateData
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagesDataBundle
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.PreChatHelper
import com.synevik.library.ui.screens.chat.states.ChatViewState
import com.synevik.library.ui.screens.chat.states.MessageViewState
import com.synevik.library.utils.extensions.isChatDeletedException
import com.synevik.library.utils.live_data.LiveEvent
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.uri.SUri

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds the screen's chat state and exposes observables; writes to unreadCountLiveData,
 * userStateLiveData, messageIdsLiveData and communicatedAgentsLiveData go through postValue, while
 * several others use setValue and must run on the main thread.
 */
internal class HcChatViewModel(
    context: Context,
    repository: Repository,
    private val draftRepository: DraftMessagesRepositoryI,
    private val videoService: VideoService,
    private val messagesSender: MessagesSender,
    private val preChatHelper: PreChatHelper,
    private val messageMappers: MessageMappers,
    private val customerMapper: NCustomerToHcUserModelMapper,
    private val chatMapper: NChatDataToChatInfoMapper,
    private val messagesPageUseCase: HcMessagesPageUseCase,
    private val updateUserUseCase: HcUpdateUserUseCase,
    private val preChatDataUseCase: HcPreChatDataUseCase,
    private val logger: HcLogger
) : BaseViewModel(context, repository), MetricsDelegate.Listener {

    /**
     * One-shot flag shared by openChat and canRequestPreChat, so the departments or pre-chat form
     * is requested at most once per view model.
     */
    private var formRequested = false

    /**
     * Set by sendMessage when the message must wait for a form or a new user;
     * createUserAndSendMessage parses it back with UUID.fromString to release that pending
     * content.
     */
    private var pendingMessageId: String? = null

    /**
     * Guards loadMessagesPage against overlapping page requests; makeMessagesRequest clears it in
     * a finally block, so it resets on success, error or cancellation.
     */
    private var loadingMessages = false

    /**
     * Calls through this delegate are skipped while it is null; onMetricsRelease sets it back to
     * null.
     */
    private var metricsDelegate: MetricsDelegate? = null

    /**
     * Written only by setDepartmentIdValue, which also passes it on to preChatHelper.
     */
    var departmentId: String? = null
        private set
    private var broadcastChat = false
    /**
     * Starts from the repository's chat mode and is refreshed from it whenever the application
     * settings change over the socket.
     */
    var isPreChatEnabled: Boolean = repository.isChatModeSet
        private set
    /**
     * True until openChat receives a non-negative id or the sender reports the chat as created;
     * most loading, draft and typing paths do nothing while it is true.
     */
    var newChat = true
        private set
    /**
     * Read through isWelcomeFormVisible so requestWelcomeForm and hideWelcomeForm emit their
     * states only when the visibility actually flips.
     */
    private var welcomeFormVisible = false

    private var currentUser: HcUserModel? = null
    private var chatBotAgent: HcUserModel? = null
    private var chatData: ChatData? = null
    /**
     * Holds the two collector jobs started by subscribeOnEvents; release cancels them.
     */
    private var jobs = mutableListOf<Job>()
    /**
     * Accumulates input fragments for onInputChanged's sequence match and is cleared on a mismatch
     * or a full-length match.
     */
    private var messageInputBuilder = StringBuilder()

    /**
     * -1 marks no chat; the setter also forwards every new value to
     * messagesSender.setPendingChatId, so the sender targets whatever chat the view model
     * currently holds.
     */
    var chatId: Int = -1
        private set(value) {
            field = value
            messagesSender.setPendingChatId(value)
        }

    /**
     * Main-thread handler used to delay the unread-count post in onUnreadChatsCount.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runnable reused for every delayed unread-count post; it hands its stored count to
     * postUnreadCount.
     */
    private val navCountersWait = NavCountersWait {
        postUnreadCount(it)
    }

    private val hasCurrentUserLiveData = MutableLiveData<Boolean>()

    val chatDataLiveData = MutableLiveData<ChatData?>()

    val userStateLiveData = MutableLiveData<UserStateData>()
    /**
     * Page 0 results go here and later pages to pagingLoadingEvent; loadChatInfo also reads its
     * last value to decide on a rating request.
     */
    private val initialLoadingEvent = LiveEvent<LoadingState<MessagesDataBundle>>()
    val pagingLoadingEvent = LiveEvent<LoadingState<MessagesDataBundle>>()

    val communicatedAgentsLiveData = MutableLiveData<List<HcUserModel>>()

    private val messageEvents = LiveEvent<MessageViewState>()
    val messageIdsLiveData = MutableLiveData<List<Int>>()
    private val unreadCountLiveData = MutableLiveData<Int>()

    private val draftMessageLiveData = MutableLiveData<String?>()

    val chatCloseEvent = LiveEvent<Boolean>()

    /**
     * Starts in Loading; as a StateFlow it skips a value equal to the current one, so emitting the
     * same state twice does not notify the screen again.
     */
    private val viewStateFlow = MutableStateFlow<ChatViewState>(ChatViewState.Loading)
    private val chatSettingsLiveData = MutableLiveData<Unit?>()

    /**
     * Ids of agents who took part in the open chat; onChatChanged adds to it and buildAgentList
     * turns it into user models.
     */
    private val communicatedAgents = mutableSetOf<Int>()

    private val formRequestLiveData = MutableLiveData<ChatViewState>()

    val textToCopy = LiveEvent<String?>()

    fun onStart() {
    }

    /**
     * Posts an empty Loaded bundle first for a new chat so the initial loading state ends; then it
     * either sends now or parks the content under a fresh id until the form or user creation
     * finishes.
     */
    fun sendMessage(message: String?, departmentId: String?, subject: String?, variant: SUri?) {
        val isOnlineStatus = repository.isOnline
        val canRequestPreChat = canRequestPreChat()

        if (newChat) {
            postLoadingStateInternal(
                isInitial = true,
                loadingState = LoadingState.Loaded(data = MessagesDataBundle())
            )
        }

        // canRequestPreChat is always true for an existing chat; for a new one it may already have
        // posted a form request or started user creation and returned false.
        if (canRequestPreChat) {
            if (newChat) {
                requestWelcomeForm()
            }
            if (message != null) {
                messagesSender.sendText(
                    chatId = chatId,
                    text = message,
                    subject = subject,
                    departmentId = departmentId,
                    isOrganizationOnline = isOnlineStatus,
                    isBroadcastChat = broadcastChat
                )
                // The draft is cleared only for text; a file alone leaves the draft as it is.
                clearDraft()
            }
            variant?.let {
                messagesSender.sendFile(chatId, it, isBroadcastChat = broadcastChat)
            }
        } else {
            // The random id ties the parked content to the later sendPending call in
            // createUserAndSendMessage.
            val messageId = UUID.randomUUID().toString()
            pendingMessageId = messageId
            messagesSender.putPendingContent(messageId, message, subject, variant)
        }
    }

    fun setCurrentUser(currentUser: HcUserModel?) {
        this.currentUser = currentUser
    }

    fun showChatCloseEvent() {
        chatCloseEvent.value = true
    }

    fun hideChatCloseEvent() {
        chatCloseEvent.value = false
    }

    fun loadVideo(url: String?, callback: (VideoPreviewModel) -> Unit) {
        // A null url still invokes the callback, with a default preview, so callers always get an
        // answer.
        if (url == null) {
            callback.invoke(VideoPreviewModel.empty())
            return
        }
        videoService.loadVideoPreview(url) { callback(it) }
    }

    /**
     * Collectors are started before the customer load, so sender and socket events arriving during
     * the load are not missed.
     */
    fun initialize() {
        subscribeOnEvents()
        loadCurrentCustomer()
    }

    val currentAgent: HcUserModel?
        get() = chatBotAgent

    /**
     * Stops typing events for the current chatId and cancels the collector jobs; jobs stays
     * filled, so a later initialize adds new jobs beside the cancelled ones.
     */
    fun release() {
        repository.getSocketRepository().unsubscribeFromTypingEvents(chatId)
        for (job in jobs) job.cancel()
    }

    /**
     * Only positive ids match, so with chatId -1 or 0 every event is treated as belonging to
     * another chat.
     */
    fun isCurrentChat(chatId: Int): Boolean = this.chatId > 0 && chatId == this.chatId

    val viewState: StateFlow<ChatViewState> get() = viewStateFlow.asStateFlow()

    /**
     * Matches a hidden digit sequence built from the init model id. Example: id 42 formats to
     * "9942"; typing "9", "9", "4", "2" grows the buffer to "9942", which equals it and fires the
     * close event, then the full length clears the buffer. A fragment that is not contained in
     * "9942", such as "7", resets the buffer.
     */
    fun onInputChanged(value: String) {
        messageInputBuilder.append(value)
        val typed = messageInputBuilder.toString()
        val initId: String = formatChatId(repository.initModel()?.id)

        if (typed == initId) {
            showChatCloseEvent()
        } else if (!initId.contains(typed)) {
            messageInputBuilder.clear()
        }
        if (typed.length == initId.length) {
            messageInputBuilder.clear()
        }
    }

    /**
     * The callback always receives an article: on failure it gets an empty KbOutModel after the
     * error is logged.
     */
    fun loadArticle(id: Int, callback: (KbOutModel) -> Unit) {
        launch {
            try {
                val article = repository.getKbArticlePreview(id)
                callback(article)
            } catch (ex: Exception) {
                callback(KbOutModel())
                SyneVikLogger.logError("loadArticle", ex)
            }
        }
    }

    /**
     * A negative id starts a new chat and resets chatId to -1; otherwise the organization status
     * is checked and the screen switches to the given chat.
     */
    fun openChat(chatId: Int, broadcast: Boolean) {
        newChat = chatId < 0

        if (newChat) {
            this.chatId = -1
        }

        // For a new chat an empty set is passed, so the agent list falls back to every non-bot
        // agent.
        resetAgentsLiveData()

        // Blocks the caller until pre-chat data is prepared, because the departments and form
        // checks that follow read preChatHelper's state.
        runBlocking { preChatHelper.prepare(preChatDataUseCase.execute(), repository.customerUser) }

        // For an existing chat this passes the id still held from before; switchToChat selects the
        // requested id again.
        repository.selectChat(this.chatId, broadcast)

        if (newChat) {
            // The departments form is posted once; without it a new chat goes straight to the
            // NewChat state.
            if (isDepartmentFlowReady()) {
                if (!formRequested) {
                    formRequestLiveData.postValue(ChatViewState.DepartmentsFormRequest)
                    formRequested = true
                }
            } else {
                launch {
                    viewStateFlow.emit(ChatViewState.NewChat)
                }
            }
        } else {
            checkOrganizationOffline()
            switchToChat(chatId, broadcast)
        }
    }

    fun getChatData(): ChatData? = chatData

    /**
     * Builds the customer to register: with both a stored customer and userData they are merged
     * (userData if the merge yields null); otherwise userData alone, and an empty HCUser when that
     * is null too.
     */
    fun createUserAndSendMessage(userData: HCUser? = null, text: String? = null) {
        val initUser = this.repository.customerUser
        val customer = initUser
            ?.takeIf { userData != null }
            ?.let { it.merge(userData) ?: userData }
            ?: userData

        launch {
            try {
                val deviceOut = getUserData(customer ?: HCUser()).getDeviceOut()
                // A null result skips the follow-up steps; an exception is only logged.
                val result = updateUserUseCase.execute(deviceOut, false)
                result?.let {
                    // After the update the customer is reloaded and the socket re-authorized
                    // before the parked message is sent, then the welcome form is requested.
                    loadCurrentCustomer()
                    repository.authorizeSocket()

                    messagesSender.sendPending(
                        chatId,
                        UUID.fromString(pendingMessageId),
                        text,
                        repository.isOnline
                    )

                    requestWelcomeForm()
                }
            } catch (ex: Exception) {
                SyneVikLogger.logMessage("HCLog", "Can't update or create user: ${ex.message}")
                ex.printStackTrace()
            }
        }
    }

    /**
     * The departments form needs configured departments, a new chat, a known customer and
     * existing chats.
     */
    private fun isDepartmentFlowReady() =
        preChatHelper.hasDepartments() && newChat && repository.customerUser != null && repository.haveChats

    /**
     * Runs only for a registered customer; the customer model is read inside a coroutine and
     * hasCurrentUserLiveData reports whether one was found.
     */
    private fun loadCurrentCustomer() {
        if (repository.isCustomerRegistered) {
            refreshCurrentCustomer()
            launch {
                val user = repository.hcUserModel
                setCurrentUser(user)
                hasCurrentUserLiveData.setValue(currentCustomer != null)
            }
        }
    }

    val currentCustomer: HcUserModel?
        get() = currentUser

    fun getHasCurrentUserLiveData(): MutableLiveData<Boolean> = hasCurrentUserLiveData

    fun postUnreadCount(count: Int?) {
        unreadCountLiveData.postValue(count ?: 0)
    }

    fun getDraftMessageLiveData(): MutableLiveData<String?> {
        return draftMessageLiveData
    }

    fun clearDraft() {
        launch { draftRepository.deleteDraft(chatId) }
    }

    /**
     * Shows the waiting form only when it is hidden and the repository is both initialized and
     * online.
     */
    private fun requestWelcomeForm() {
        launch {
            if (isWelcomeFormVisible.not() && isUserAvailable()) {
                viewStateFlow.emit(ChatViewState.WaitingFormRequestVisible)
                welcomeFormVisible = true
            }
        }
    }

    fun getUnreadCountLiveData(): MutableLiveData<Int> {
        return unreadCountLiveData
    }

    /**
     * Reads the last value set on unreadCountLiveData, or 0 before any value arrives.
     */
    val unreadCount: Int
        get() = unreadCountLiveData.value ?: 0

    /**
     * Earlier chats' history may be loaded (the application's setting).
     */
    val canLoadHistory: Boolean
        get() = repository.previousChatHistoryAllowed

    override fun onMetricsRelease() {
        metricsDelegate = null
    }

    fun getInitialLoadingEvent(): LiveEvent<LoadingState<MessagesDataBundle>> {
        return initialLoadingEvent
    }

    fun setChatData(chatData: ChatData?) {
        this.chatData = chatData
    }

    fun setChatBotAgent(chatBotAgent: HcUserModel?) {
        this.chatBotAgent = chatBotAgent
    }

    fun getMessageEvents(): LiveEvent<MessageViewState> {
        return messageEvents
    }

    fun getFormRequestLiveData(): MutableLiveData<ChatViewState> {
        return formRequestLiveData
    }

    fun getChatSettingsLiveData(): MutableLiveData<Unit?> {
        return chatSettingsLiveData
    }

    fun generateTextToCopy(message: MessageModel) {
        launch {
            generateTextToCopyAction(message)
        }
    }

    /**
     * Two collectors run in the view model's scope: one for the sender's send events, one for
     * socket events; each maps events to the handlers below.
     */
    private fun subscribeOnEvents() {
        jobs.add(launch {
            messagesSender.sendEventsFlow.collect(subscribeOnEventsCollector(this@HcChatViewModel))
        })
        jobs.add(launch {
            repository.getSocketRepository().getEvents()
                .collect(subscribeOnEventsCollectorSocket(this@HcChatViewModel))
        })
    }

    fun getCustomer(): HCUser? {
        return repository.customerUser
    }

    /**
     * Emits WaitingFormRequestGone only if the form is marked visible, then clears the flag.
     */
    private fun hideWelcomeForm() {
        launch {
            if (isWelcomeFormVisible) {
                viewStateFlow.emit(ChatViewState.WaitingFormRequestGone)
                welcomeFormVisible = false
            }
        }
    }

    /**
     * Skipped for a negative chatId or when read receipts are off; a send failure is only logged.
     */
    private fun setChatReadState() {
        if (chatId >= 0 && repository.getAdvancedSettingsRepository().isReadReceiptsEnabled()) {
            launch {
                try {
                    repository.sendChatBroadcast(chatId, broadcastChat)
                } catch (ex: Exception) {
                    SyneVikLogger.logError("setChatReadState", ex)
                }
            }
        }
    }

    private fun postUserState(isOnline: Boolean) {
        userStateLiveData.value =
            if (isOnline) UserStateData(UserState.ONLINE) else UserStateData(UserState.OFFLINE)
    }

    /**
     * Routes a loading state to the initial or paging event; it sets value directly, so it must be
     * called on the main thread.
     */
    private fun postLoadingStateInternal(
        isInitial: Boolean,
        loadingState: LoadingState<MessagesDataBundle>,
    ) {
        val liveData = if (isInitial) initialLoadingEvent else pagingLoadingEvent
        liveData.value = loadingState
    }

    /**
     * Page 0 counts as the initial load. The flow is: post Loading, fetch the page, decide on a
     * rating or bot prompt, hand messages to the callback, then post Loaded; errors post Error,
     * except a deleted chat.
     */
    private fun makeMessagesRequest(
        chatId: Int,
        limit: Int,
        page: Int,
        fromId: Int?,
        loadMessagesCallback: (page: Int, List<MessageModel>) -> Unit,
    ) {
        val isInitialLoading = page == 0

        launch {
            postLoadingStateInternal(
                isInitial = isInitialLoading,
                loadingState = LoadingState.Loading("messages")
            )

            try {
                try {
                    val messagesData =
                        messagesPageUseCase.execute(chatId, limit, page, fromId, broadcastChat)

                    val messages = messagesData.messages

                    // A pending rating wins over the bot prompt; the last message is checked only
                    // on the initial page, since later pages hold older messages.
                    if (shouldRequestRatingFor(messagesData.needsRating)) {
                        requestRating(messagesData.chatId)
                    } else if (isInitialLoading) {
                        handleLastMessage(messages.lastOrNull())
                    }

                    loadMessagesCallback.invoke(page, messages)
                    postLoadingStateInternal(
                        isInitial = isInitialLoading,
                        loadingState = LoadingState.Loaded(messagesData, "messages")
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()

                    // For a deleted chat the stored customer is cleared and the screen gets
                    // ChatDeleted instead of an error state.
                    if (ex.isChatDeletedException()) {
                        repository.clearCustomer()
                        viewStateFlow.emit(ChatViewState.ChatDeleted)
                    } else {
                        postLoadingStateInternal(
                            isInitial = isInitialLoading,
                            loadingState = LoadingState.Error("messages", ex.localizedMessage)
                        )
                        SyneVikLogger.logMessage(
                            tag = "makeMessagesRequest",
                            message = "error loading: chat $chatId, error: ${ex.localizedMessage}"
                        )
                    }
                }
            } finally {
                // Reset in finally so the next loadMessagesPage call is allowed even after a
                // failure.
                loadingMessages = false
            }
        }
    }

    private fun onMessagesSent(
        chatId: Int,
        messageModel: MessageModel,
    ) {
        launch {
            onMessagesSentAction(chatId, messageModel)
        }
    }

    /**
     * With ids given, each id is looked up through getUserModel and unknown ids are skipped, so
     * the result can be shorter than the set.
     */
    private fun buildAgentList(
        communicatedAgents: Set<Int>?,
    ): List<HcUserModel> {
        val agentList = mutableListOf<HcUserModel>()
        // A null or empty set falls back to every non-bot agent from the repository's agents.
        if (communicatedAgents.isNullOrEmpty()) {
            val agents = repository.agents

            for (agent in agents) {
                if (agent.isAgent() && !agent.isBot) {
                    agentList.add(agent)
                }
            }
        } else {
            for (userId in communicatedAgents) {
                val userInfo = getUserModel(userId)
                if (userInfo != null) {
                    agentList.add(userInfo)
                }
            }
        }
        return agentList
    }

    private fun onMessageError(
        chatId: Int,
        messageCode: String
    ) {
        launch {
            onMessageErrorAction(chatId, messageCode)
        }
    }

    /**
     * Loads chat info once: only while chatDataLiveData holds nothing, and never for a new or
     * broadcast chat. Errors are logged and leave the live data empty.
     */
    private fun loadChatInfo(chatId: Int) {
        if (chatDataLiveData.value == null) {
            if (!newChat && !isBroadcastChat()) {
                launch {
                    try {
                        val chatInfo = repository.loadChat(chatId, isBroadcastChat())
                        setChatData(chatInfo)
                        setChatBotAgent(chatData?.customer)
                        setCommunicatedAgents(chatInfo?.communicatedAgents)
                        // A missing online flag counts as offline.
                        postUserState(chatData?.isOnline ?: false)

                        chatDataLiveData.setValue(chatData)

                        repository.getSocketRepository().subscribeForTypingEvents(chatId)
                        postAgentsLiveData(chatInfo?.communicatedAgents?.toSet())

                        //check if we have required request rating
                        val initialLoadingState = initialLoadingEvent.value

                        // Messages may finish loading before chat data is set, and
                        // shouldRequestRatingFor returns false without chat data; this second
                        // check catches a rating missed then.
                        if (initialLoadingState is LoadingState.Loaded) {
                            initialLoadingState.data.let {
                                if (shouldRequestRatingFor(it.needsRating)) {
                                    requestRating(it.chatId)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        logger.logError("HcChatViewModel", ex)
                    }
                }
            }
        }
    }

    /**
     * Read receipts for another chat are dropped.
     */
    private fun postMessageIds(chatId: Int, messagesIds: List<Int>) {
        if (chatId != this@HcChatViewModel.chatId) return
        messageIdsLiveData.postValue(messagesIds)
    }

    private fun onTempMessageDataCreated(chatId: Int, messageModel: MessageModel) {
        launch {
            onTempMessageDataCreatedAction(chatId, messageModel)
        }
    }

    /**
     * Sets chatId and broadcastChat before loadChatInfo, which reads both; a broadcast chat shows
     * NewBroadcastChat and gets no chat info.
     */
    private fun switchToChat(chatId: Int, broadcast: Boolean) {
        repository.selectChat(chatId, broadcast)
        this.chatId = chatId
        broadcastChat = broadcast

        if (broadcast) {
            viewStateFlow.value = ChatViewState.NewBroadcastChat
        }
        loadChatInfo(chatId)
    }

    private fun onChatDeleted(chatData: NChatData) {
        launch {
            onChatDeletedAction(chatData)
        }
    }

    private fun onNewMessage(message: NMessage) {
        handleNewMessage(message)
    }

    /**
     * When the open chat was a broadcast chat, the new real chat replaces it: the old id is
     * removed over the socket and the broadcast flag is cleared before the chat is mapped.
     */
    private fun onChatCreated(nChatData: NChatData) {
        launch {
            if (isBroadcastChat()) {
                val oldChatId = chatId
                chatId = nChatData.id
                repository.sendSocketEvent("removeChat", oldChatId)
                metricsDelegate?.onChatRemoved()
                broadcastChat = false
            }

            val chatData = chatMapper.map(nChatData)
            setChatData(chatData)
            setChatBotAgent(this@HcChatViewModel.chatData?.customer)
            // From here on the created chat is the current one, so isCurrentChat and the id checks
            // in the sent and error handlers match its events.
            chatId = nChatData.id
            repository.selectChat(chatId, isBroadcastChat())

            chatDataLiveData.setValue(this@HcChatViewModel.chatData)
            newChat = false

            //subscribe to new chat
            repository.getSocketRepository().subscribeForTypingEvents(chatId)
            viewStateFlow.emit(ChatViewState.ChatCreated(nChatData.id))
            // The chat's last message is passed on as sent, so it replaces the temporary item
            // shown while sending.
            val lastMessage = nChatData.lastMessage?.let {
                messageMappers.getNewMessageMapper().map(it)
            }

            lastMessage?.let {
                onMessagesSent(chatId, it)
            }
            postAgentsLiveData(nChatData.agents?.map { it.id }?.toSet())
        }
    }

    /**
     * The typing customer is mapped and posted as SOMEONE_TYPING, with the user attached for
     * display.
     */
    private fun onTypingMessage(customer: NCustomer) {
        launch {
            val user = customerMapper.toHcUserModel(customer)

            userStateLiveData.postValue(
                UserStateData(
                    UserState.SOMEONE_TYPING,
                    user
                )
            )
        }
    }

    private fun handleNewMessage(newMessage: NMessage) {
        launch {
            handleNewMessageAction(newMessage)
        }
    }

    /**
     * Edits for other chats, or ones the mapper turns into null, are dropped.
     */
    private fun onMessageChanged(message: MessageSocketEdit) {
        launch {
            val mapper = messageMappers.getEditMessageMapper()

            if (message.chatId != chatId) return@launch
            val updatedMessage = mapper.map(message) ?: return@launch
            messageEvents.postValue(MessageViewState.UpdateMessage(updatedMessage))
        }
    }

    /**
     * The screen gets a minimal model with only the id and the deleted flag, enough to find and
     * mark the item.
     */
    private fun onMessageDeleted(message: MessagesSocketDeleted) {
        if (message.chatId != chatId) return
        messageEvents.postValue(
            MessageViewState.DeleteMessage(
                MessageModel().apply {
                    id = message.messageId
                    isDeleted = true
                }
            )
        )
    }

    /**
     * Status and bot-lock changes reach the screen only for the open chat; the agent id is added
     * to the participant set on every change.
     */
    private fun onChatChanged(chat: SChatChanged) {
        if (!isCurrentChat(chat.chatId)) return

        val changedStatus = chat.status
        if (changedStatus != null) {
            // A chat that closes while on screen asks for its rating, as a closed chat loaded does.
            val closedNow = changedStatus == 5 && chatData?.status != 5
            chatDataLiveData.postValue(
                chatData?.apply {
                    status = changedStatus
                    // A null lockedByBot keeps the current lock value.
                    isLockedByBot = chat.lockedByBot ?: isLockedByBot
                }
            )
            if (shouldRequestRatingFor(closedNow)) requestRating(chat.chatId)
        }

        communicatedAgents.add(chat.agentId)
        postAgentsLiveData(communicatedAgents)
    }

    private fun postAgentsLiveData(communicatedAgents: Set<Int>?) {
        communicatedAgentsLiveData.postValue(buildAgentList(communicatedAgents))
    }

    /**
     * A status check would replace a visible rating request, so it is skipped while one is shown.
     */
    private fun onSettingsChanged(settings: SSettings) {
        logger.log("Chat", "Settings changed: $settings")
        if (viewStateFlow.value !is ChatViewState.RatingRequestVisible) {
            checkOrganizationOffline()
        }
    }

    /**
     * The application's settings changed: they are stored, and the End chat action follows them.
     */
    private fun onApplicationSettingsChanged(settings: SApplicationSettings) {
        repository.applySettings(settings)
        isPreChatEnabled = repository.isChatModeSet
    }

    /**
     * Waits for 2000 ms without newer counts: each event cancels the pending post and schedules a
     * new one. Example: counts 3 at 0 s and 5 at 1 s give a single post of 5 at about 3 s.
     */
    private fun onUnreadChatsCount(count: SUnreadChatsCount) {
        mainHandler.removeCallbacks(navCountersWait)
        navCountersWait.count = count.count()
        mainHandler.postDelayed(navCountersWait, 2000)
    }

    /**
     * Online and offline both carry the mapped user, or null when the event has none.
     */
    private fun onUserChanged(userChangedData: SUserChanged) {
        val userStateData = if (userChangedData.isOnline()) {
            UserStateData(UserState.ONLINE, userChangedData.user()?.let(customerMapper::toHcUserModel))
        } else {
            UserStateData(UserState.OFFLINE, userChangedData.user()?.let(customerMapper::toHcUserModel))
        }
        userStateLiveData.postValue(userStateData)
    }

    /**
     * True only when asked and when chat data exists, rating is enabled, the chat has no rating
     * yet and its status is 5.
     */
    private fun shouldRequestRatingFor(shouldRequestRating: Boolean): Boolean {
        val chatData = chatDataLiveData.value ?: return false
        return repository.isChatRatingEnabled &&
                shouldRequestRating &&
                chatData.rating == null &&
                chatData.status == 5
    }

    /**
     * Pads ids shorter than 4 digits on the left with 9s: 42 gives "9942", 7 gives "9997", 12345
     * stays "12345"; null gives "0000".
     */
    private fun formatChatId(chatId: Int?): String {
        val idText = chatId?.toString() ?: return "0000"
        if (idText.length >= 4) return idText
        val builder = StringBuilder()
        val padLength = 4 - idText.length
        for (i in 0..<padLength) builder.append("9")
        builder.append(idText)
        return builder.toString()
    }

    private fun postBotAnswerRequest(
        botParameters: MessageModel.BotParameters,
        botAgent: HcUserModel?
    ) {
        viewStateFlow.value = ChatViewState.ChatBotAnswerRequestVisible(botParameters, botAgent)
    }

    /**
     * Pages hold up to 20 messages; only page 0 marks the chat read, through the callback.
     */
    fun loadMessagesPage(page: Int) {
        if (!newChat && !loadingMessages) {
            loadingMessages = true
            makeMessagesRequest(
                chatId = chatId,
                limit = 20,
                page = page,
                fromId = null,
                loadMessagesCallback = loadMessagesPageCallback(page, this)
            )
        }
    }

    /**
     * After the answer goes out the draft is cleared and the bot answer prompt is hidden.
     */
    fun sendBotAnswer(
        parameters: MessageModel.BotParameters,
        item: MessageModel.AnswerVariant? = null,
        textPlaceholder: String? = null,
        value: String? = null
    ) {
        messagesSender.sendBotAnswer(
            chatId = chatId,
            parameters = parameters,
            item = item,
            value = value,
            textPlaceholder = textPlaceholder
        )

        clearDraft()
        viewStateFlow.value = ChatViewState.ChatBotAnswerRequestGone
    }

    fun trackBroadcast(broadcastType: MessageModel.Broadcast.Type?, broadcastId: Int?) {
        metricsDelegate?.trackBroadcast(broadcastType, broadcastId)
    }

    fun notifyAgentMessage(message: String?) {
        // Skipped for a new chat or a blocked user. Without a current customer nothing is sent.
        if (!newChat && !repository.isUserBlocked) {
            val user = currentCustomer ?: return

            repository.getSocketRepository().notifyTyping(
                chatId = chatId,
                userId = user.id,
                userName = user.name,
                userAvatar = user.avatar,
                messageText = message
            )
        }
    }

    /**
     * A bot question shows the answer prompt, with its agent when agentId is non-negative; any
     * other message, or none, hides the prompt.
     */
    private fun handleLastMessage(lastMessage: MessageModel?) {
        if (lastMessage != null && lastMessage.isBotQuestion()) {
            val botAgent = lastMessage.agentId.takeIf { it >= 0 }?.let { getUserModel(it) }
            postBotAnswerRequest(lastMessage.botParameters!!, botAgent)
        } else {
            viewStateFlow.value = ChatViewState.ChatBotAnswerRequestGone
        }
    }

    /**
     * Replaces the participant set; null leaves it empty.
     */
    fun setCommunicatedAgents(communicatedAgentsInput: Set<Int>?) {
        communicatedAgents.clear()
        communicatedAgentsInput?.let { communicatedAgents.addAll(it) }
    }

    /**
     * The rating prompt closes only after the server accepts the rating; a failure is logged and
     * the prompt stays.
     */
    fun rateChat(rating: Int) {
        launch {
            try {
                repository.rateChat(chatId, rating)
                viewStateFlow.emit(ChatViewState.RatingRequestGone)
            } catch (ex: Exception) {
                SyneVikLogger.logError("rateChat", ex)
            }
        }
    }

    /**
     * NonCancellable detaches the save from the scope's job, so it runs on even when the view
     * model is cleared; a null message is saved as "".
     */
    fun saveDraftMessage(message: String?) {
        if (!newChat) {
            launch(NonCancellable) { repository.saveDraft(chatId, message.orEmpty()) }
        }
    }

    /**
     * The department is stored, the organization status is re-emitted, then the NewChat state is
     * emitted.
     */
    fun setDepartmentIdValue(departmentIdInput: String?) {
        launch {
            departmentId = departmentIdInput
            preChatHelper.setDepartment(departmentIdInput)

            checkOrganizationOffline()

            viewStateFlow.emit(ChatViewState.NewChat)
        }
    }

    private fun requestRating(chatId: Int) {
        launch {
            viewStateFlow.emit(ChatViewState.RatingRequestVisible(chatId))
        }
    }

    /**
     * Emits TeamOnline or TeamOffline from the repository's current online flag.
     */
    private fun checkOrganizationOffline() {
        launch {
            if (repository.isOnline) {
                viewStateFlow.emit(ChatViewState.TeamOnline)
            } else {
                viewStateFlow.emit(ChatViewState.TeamOffline)
            }
        }
    }

    /**
     * Both flags must hold for the waiting form to be shown.
     */
    private fun isUserAvailable(): Boolean = repository.isInitialized && repository.isOnline

    val isOnline: Boolean
        get() = repository.isOnline

    fun isBrandingEnabled(): Boolean = isBrandingVisible()

    fun isBroadcastChat(): Boolean = broadcastChat

    /**
     * Loads the first page only when neither chats nor messages socket is subscribed, the customer
     * is registered and the chat already exists.
     */
    fun loadMessagesIfNeeded() {
        val isChatSocketNotSubscribed = !repository.getSocketRepository().isChatsSubscribed()
        val isMessagesSocketNotSubscribed =
            !repository.getSocketRepository().isMessagesSubscribed()
        val isCustomerRegistered = repository.isCustomerRegistered

        if (isChatSocketNotSubscribed && isMessagesSocketNotSubscribed
            && isCustomerRegistered && !newChat
        ) {
            loadMessagesPage(0)
        }
    }

    val isWelcomeFormVisible: Boolean
        get() = welcomeFormVisible

    private fun resetAgentsLiveData() {
        communicatedAgentsLiveData.value =
            buildAgentList(if (newChat) setOf() else communicatedAgents)
    }

    /**
     * An existing chat can always send. For a new chat with a form enabled, the first call posts
     * the form request and returns false, and later calls return true. Without a form and without
     * a customer, user creation starts and false is returned.
     */
    private fun canRequestPreChat(): Boolean {
        if (!newChat) {
            return true
        }

        if (preChatHelper.isFormEnabled()) {
            if (!formRequested) {
                formRequestLiveData.postValue(ChatViewState.PreChatFormRequest)
                formRequested = true
                return false
            }
        } else if (repository.customerUser == null) {
            createUserAndSendMessage()
            return false
        }

        return true
    }

    /**
     * Only existing chats have drafts; the value is set from the coroutine, so that code must run
     * on the main thread.
     */
    fun loadDraftMessage() {
        if (!newChat) {
            launch {
                draftMessageLiveData.value = draftRepository.getDraft(chatId)
            }
        }
    }

    /**
     * Only an existing chat re-authorizes the socket.
     */
    fun refreshCurrentCustomer() {
        if (!newChat) {
            repository.authorizeSocket()
        }
    }

    /**
     * A failure to close is only logged; no state is emitted here either way.
     */
    fun endChat() {
        launch {
            try {
                repository.closeChat(chatId)
            } catch (ex: Exception) {
                SyneVikLogger.logError("endChat", ex)
            }
        }
    }

    private fun generateTextToCopyAction(message: MessageModel) {
        textToCopy.postValue(message.text)
    }

    /**
     * Each send event is passed to the matching handler, most of which relaunch in the view
     * model's scope.
     */
    private fun subscribeOnEventsCollector(viewModel: HcChatViewModel) =
        FlowCollector<MessagesSender.SendEvent> { event ->
            when (event) {
                is MessagesSender.SendEvent.ChatCreated -> viewModel.onChatCreated(event.chatData)
                is MessagesSender.SendEvent.TempMessageDataCreated ->
                    viewModel.onTempMessageDataCreated(event.chatId, event.message)
                is MessagesSender.SendEvent.MessagesSent -> viewModel.onMessagesSent(event.chatId, event.message)
                is MessagesSender.SendEvent.MessageError -> viewModel.onMessageError(event.chatId, event.messageCode)
            }
        }

    /**
     * Socket events missing from this list fall into else and are ignored; TeamEnabled and
     * TeamOnline share one handler.
     */
    private fun subscribeOnEventsCollectorSocket(viewModel: HcChatViewModel) =
        FlowCollector<SocketRepository.SocketEvent> { event ->
            when (event) {
                is SocketRepository.SocketEvent.NewMessage -> viewModel.onNewMessage(event.message)
                is SocketRepository.SocketEvent.MessageChanged -> viewModel.onMessageChanged(event.changed)
                is SocketRepository.SocketEvent.MessageDeleted -> viewModel.onMessageDeleted(event.deleted)
                is SocketRepository.SocketEvent.MessagesRead -> viewModel.postMessageIds(event.chatId, event.messagesIds)
                is SocketRepository.SocketEvent.TypingMessage -> viewModel.onTypingMessage(event.typingItem)
                is SocketRepository.SocketEvent.ChatChanged -> viewModel.onChatChanged(event.changed)
                is SocketRepository.SocketEvent.ChatDeleted -> viewModel.onChatDeleted(event.deleted)
                is SocketRepository.SocketEvent.ChatsUnreadChanged -> viewModel.onUnreadChatsCount(event.data)
                is SocketRepository.SocketEvent.AgentOnline -> viewModel.onUserChanged(event.userChangedData)
                is SocketRepository.SocketEvent.TeamEnabled -> viewModel.onSettingsChanged(event.settings)
                is SocketRepository.SocketEvent.TeamOnline -> viewModel.onSettingsChanged(event.settings)
                is SocketRepository.SocketEvent.SettingsChanged -> viewModel.onApplicationSettingsChanged(event.message)
                else -> Unit
            }
        }

    /**
     * The temporary item of a message being sent joins the open chat's list (a new chat's too).
     */
    private fun onTempMessageDataCreatedAction(chatId: Int, messageModel: MessageModel) {
        // The check passes for any chat id while this.chatId is not positive, so a chat still
        // being created gets its temporary items.
        if (chatId != this.chatId && this.chatId > 0) return
        messageEvents.value = MessageViewState.NewMessages(listOf(messageModel))
    }

    /**
     * The sent message replaces its temporary item.
     */
    private fun onMessagesSentAction(chatId: Int, messageModel: MessageModel) {
        if (chatId != this.chatId) return
        messageEvents.value = MessageViewState.UpdateMessage(messageModel)
    }

    /**
     * Same rule as temporary items: with no positive chatId, errors from any chat are shown.
     */
    private suspend fun onMessageErrorAction(chatId: Int, messageCode: String) {
        if (chatId != this.chatId && this.chatId > 0) return
        viewStateFlow.emit(ChatViewState.Error(messageCode))
    }

    private suspend fun onChatDeletedAction(chatData: NChatData) {
        if (!isCurrentChat(chatData.id)) return
        viewStateFlow.emit(ChatViewState.ChatDeleted)
    }

    /**
     * A message of the open chat joins its list and is marked read; a bot question asks for an
     * answer.
     */
    private suspend fun handleNewMessageAction(newMessage: NMessage) {
        if (!isCurrentChat(newMessage.chatId)) return
        val message = messageMappers.getNewMessageMapper().map(newMessage)
        messageEvents.value = MessageViewState.NewMessages(listOf(message))
        handleLastMessage(message)
        setChatReadState()
    }

    /**
     * The first page marks the chat read.
     */
    private fun loadMessagesPageCallback(page: Int, viewModel: HcChatViewModel) =
        { loadedPage: Int, _: List<MessageModel> ->
            if (page == 0 && loadedPage == 0) viewModel.setChatReadState()
        }

    companion object

    /**
     * Holds the latest count, set by onUnreadChatsCount just before it is posted, so run always
     * reports the most recent value.
     */
    internal class NavCountersWait(
        private val onMessageOrTimeOut: (count: Int) -> Unit
    ) : Runnable {
        var count = 0

        override fun run() {
            onMessageOrTimeOut(count)
        }
    }
}
