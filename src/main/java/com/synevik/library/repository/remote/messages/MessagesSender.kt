/*
 * Queues outgoing chat messages (text, files and bot answers) and sends them one at a time through
 * a chain of handlers on a background coroutine. The public send methods build a MessageOutModel
 * with buildMessage, save it in senderCache and call scheduleSend, which takes one message back
 * out, preferring the chat set by setPendingChatId. When there is no network the message goes back
 * to the cache and a polling job waits for connectivity before retrying. Each send job joins the
 * previous one, and when it finishes or fails it pulls the next cached message. Progress and
 * failures are reported to observers through sendEventsFlow.
 */
package com.synevik.library.repository.remote.messages

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.MessageSenderApi
import com.synevik.library.repository.remote.messages.chains.BotAnswerHandler
import com.synevik.library.repository.remote.messages.chains.CheckFilesMessageHandler
import com.synevik.library.repository.remote.messages.chains.CreateChatHandler
import com.synevik.library.repository.remote.messages.chains.CreateTempMessageHandler
import com.synevik.library.repository.remote.messages.chains.DebugSendMessageModelHandler
import com.synevik.library.repository.remote.messages.chains.NotifyMessageSentHandler
import com.synevik.library.repository.remote.messages.chains.ReplyBroadcastChatHandler
import com.synevik.library.repository.remote.messages.chains.SendMessageChainBuilder
import com.synevik.library.repository.remote.messages.chains.SendMessageModelHandler
import com.synevik.library.repository.remote.messages.chains.UpdateMessageModelHandler
import com.synevik.library.repository.remote.messages.chains.UploadFileHandler
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.isInterruptedError
import com.synevik.library.utils.extensions.isNetworkConnected
import com.synevik.library.utils.extensions.isNetworkError
import com.synevik.library.utils.extensions.isNotEnoughStorageError
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.uri.SUri
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Acts as its own coroutine scope and as the LifecycleOwner handed to UploadFileHandler; sender is
 * written into every built message and decides whether operatorId is kept.
 */
internal class MessagesSender(
    private val context: Context,

    private val api: MessageSenderApi,
    private val botApi: BotApi,

    private val filesDao: FilesDao,

    private val messageMappers: MessageMappers,

    private val uploadWarden: UploadWarden,
    private val logger: HcLogger,

    private val notifyMessageSentHandler: NotifyMessageSentHandler,

    private val senderCache: MessageSenderCache = MessageSenderCacheImpl(),

    private val sender: String = "customer"
) : CoroutineScope, LifecycleOwner {

    companion object {
        /**
         * Longer texts are split by sendText into pieces of at most this many characters, each
         * sent as its own message.
         */
        private const val MAX_MESSAGE_LENGTH = 5_000
        /**
         * Gap in milliseconds added to each chunk's timestamp so the pieces of one text keep their
         * order.
         */
        private const val CHUNK_TIME_STEP_MS = 10L

        /**
         * Poll period in milliseconds used by waitForNetwork while checking connectivity.
         */
        private const val NETWORK_INTERVAL = 200L

        /**
         * Handed to CheckFilesMessageHandler as the file size limit.
         */
        private const val MAX_FILE_SIZE = 16_194_304
    }

    /**
     * Each read builds a new SupervisorJob on the Default dispatcher, so coroutines launched from
     * this scope are not children of one shared job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Default

    private var isPaused = false
    /**
     * Chat whose queued messages scheduleSend and resendPending take before any other; null means
     * no preference.
     */
    private var pendingChatId: Int? = null

    private var networkJob: Job? = null
    /**
     * Most recently launched send job; the next send joins it, which keeps sends strictly
     * sequential.
     */
    private var lastSendJob: Job? = null

    private var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * No replay and no buffer, so events emitted while nobody collects are not kept.
     */
    private val sendEvents = MutableSharedFlow<SendEvent>()
    val sendEventsFlow = sendEvents.asSharedFlow()

    /**
     * Content kept for a later sendPending call, keyed by UUID string; a value is either a Pair of
     * text and nullable subject or an SUri.
     */
    private val pendingContent = mutableMapOf<String, Any>()

    /**
     * Moves the registry to STARTED so observers tied to this owner become active; nothing here
     * moves it past STARTED.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Only fields whose inputs are non-null get nested parts: a file only when uri is given, a bot
     * answer only when botParams plus botItem or botValue are given. A departmentId that does not
     * parse as an Int becomes null, for example "12" gives 12 and "sales" gives null.
     */
    private fun buildMessage(
        chatId: Int?,
        id: Int? = null,
        operatorId: Int? = null,
        departmentId: String? = null,
        isOrgOnline: Boolean = false,
        customerId: Int? = null,

        text: String? = null,
        time: Long = System.currentTimeMillis(),
        subject: String? = null,
        uri: SUri? = null,
        isBroadcastChat: Boolean = false,
        isNote: Boolean = false,

        article: KbOutModel? = null,
        botParams: MessageModel.BotParameters? = null,
        botItem: MessageModel.AnswerVariant? = null,
        botValue: String? = null
    ) = MessageOutModel.Builder()
        .id(id)
        .department(departmentId?.toIntOrNull(), isOrgOnline)
        .chatId(chatId)
        .text(text)
        .time(time)
        .sender(sender)
        .broadcastChat(isBroadcastChat)
        .also { builder ->
            if (uri != null) {
                val file = MessageOutModel.File.Builder().run {
                    name(uri.name)
                    size(uri.size)
                    type(uri.type)
                    uri(uri)
                    mime(uri.mime)
                    build()
                }
                builder.file(file)
            }
        }
        .also { builder ->
            if (botParams != null && (botItem != null || botValue != null)) {
                // Picks the GraphQL mutation by answer kind: with no botItem a free value is sent
                // as dataCollectionReply, otherwise the chosen option is sent as
                // optionSelectionReply. ${'$'} writes a literal dollar sign for the GraphQL
                // variable name.
                val query = """
      ${if (botItem == null) {
        """
      mutation(${'$'}reply: WorkflowDataCollectionReply!) {
        dataCollectionReply(reply: ${'$'}reply){
          state
        }
      }
    """
      } else {
        """
      mutation(${'$'}reply: WorkflowOptionSelectionReply!) {
        optionSelectionReply(reply: ${'$'}reply){
          state
        }
      }
    """
      }}"""
                val data = MessageOutModel.BotAnswer.Builder().run {
                    query(query)
                    state(botParams.state)
                    optionId(botItem?.id)
                    parametersId(botParams.id)
                    value(botValue)
                    build()
                }
                builder.botAnswer(data)
            }
        }
        .isNote(isNote)
        .customerId(customerId)
        .kb(article)
        .subject(subject)
        .also {
            // operatorId is applied only when this sender is "agent"; with the default "customer"
            // any senderId passed in is dropped.
            if (sender == "agent") {
                operatorId?.let { opId ->
                    it.operatorId(opId)
                }
            }
        }
        .build()

    /**
     * With interval 0 or less the target runs once after startDelay; otherwise it polls every
     * interval ms until the network is up, runs the target once and stops. The loop ends only
     * through that break or cancellation.
     */
    private suspend fun startNetworkListener(
        startDelay: Long = 0,
        interval: Long = 0,
        target: () -> Unit,
    ) = coroutineScope {
        delay(startDelay)
        if (interval <= 0) {
            target.invoke()
        } else {
            while (true) {
                if (hasNetwork()) {
                    SyneVikLogger.log("HCMessagesSender", "has network")
                    target.invoke()
                    break
                }
                delay(interval)
            }
        }
    }

    private fun hasNetwork(): Boolean {
        return context.isNetworkConnected()
    }

    /**
     * Every public send passes through here: the message is cached first, so it is not lost if it
     * cannot be sent right away.
     */
    private fun saveAndSend(message: MessageOutModel) {
        senderCache.save(message)
        scheduleSend()
    }

    /**
     * Synchronized so concurrent callers cannot both read the same lastSendJob and start sends
     * that are not chained. Returns quietly when the cache is empty.
     */
    @Synchronized
    private fun scheduleSend() {
        val messageOut = senderCache.takeByChatId(pendingChatId) ?: senderCache.take() ?: return
        // Offline or paused: the taken message is put back and a network poll is started.
        if (!hasNetwork() || isPaused) {
            senderCache.save(messageOut)
            waitForNetwork()
            return
        }

        // created, but not added to the chain
        DebugSendMessageModelHandler(
            events = sendEvents,
            messageMapper = messageMappers.messageOutMapper,
            logger = logger
        )

        // The chain is built anew for every message; handlers are added in this order, ending with
        // the injected notifyMessageSentHandler shared across sends.
        val handlersChain = SendMessageChainBuilder()
            .addHandler(
                CheckFilesMessageHandler(
                    fileMaxSize = MAX_FILE_SIZE,
                    events = sendEvents,
                    logger = logger
                )
            )
            .addHandler(
                CreateTempMessageHandler(
                    messageOutItemMapper = messageMappers.messageOutMapper,
                    events = sendEvents,
                    uploadWarden = uploadWarden,
                    logger = logger
                )
            )
            .addHandler(
                ReplyBroadcastChatHandler(
                    api = api,
                    events = sendEvents,
                    logger = logger
                )
            )
            .addHandler(
                CreateChatHandler(
                    api = api,
                    events = sendEvents,
                    logger = logger
                )
            )
            .addHandler(
                BotAnswerHandler(
                    botApi = botApi,
                    messageMapper = messageMappers.nMessageMapper,
                    events = sendEvents,
                    logger = logger
                )
            )
            .addHandler(
                UploadFileHandler(
                    lifecycleOwner = this,
                    filesDao = filesDao,
                    uploadWarden = uploadWarden,
                    logger = logger
                )
            )
            .addHandler(
                UpdateMessageModelHandler(
                    api = api,
                    messageMapper = messageMappers.nMessageMapper,
                    events = sendEvents,
                    logger = logger
                )
            )
            .addHandler(
                SendMessageModelHandler(
                    api = api,
                    events = sendEvents,
                    messageMapper = messageMappers.nMessageMapper,
                    logger = logger
                )
            )
            .addHandler(
                notifyMessageSentHandler
            )

        // The previous job is captured before lastSendJob is overwritten, so the new job can wait
        // for it. Example: three quick sendText chunks produce jobs A, B and C, where B joins A
        // and C joins B.
        val previousSendJob = lastSendJob
        lastSendJob = launch(Dispatchers.IO) {
            previousSendJob?.join()
            try {
                handlersChain.handle(messageOut)
                // Each finished send starts the next queued message. Sends wait for the previous
                // one, so they run one after another in the order they were scheduled.
                resendPending()
            } catch (e: Exception) {
                logger.logError("HCMessagesSender", e)

                // A storage failure marks the message as having a failed file and requeues it
                // without emitting an error event and without pulling the next message.
                if (e.isNotEnoughStorageError()) { // has not enough storage and has failed file
                    messageOut.setHasFailedFile(true)
                    senderCache.save(messageOut)
                } else {
                    // Network and interrupted errors are not put back in the cache, so the message
                    // leaves the queue and only the error event reports it, and the next queued
                    // message is tried. Other errors requeue it for a later send.
                    if (!e.isNetworkError() && !e.isInterruptedError()) {
                        senderCache.save(messageOut)
                    } else {
                        // Because the failed message was not requeued, this pulls the next one so
                        // the queue does not stall.
                        resendPending()
                    }

                    // Emitted for every failure except the storage case; a null localizedMessage
                    // is reported as "unknown error".
                    sendEvents.emit(
                        SendEvent.MessageError(
                            chatId = messageOut.chatId,
                            messageCode = e.localizedMessage ?: "unknown error"
                        )
                    )
                }
            }
        }
    }

    /**
     * The message taken here goes back into the cache through saveAndSend, and scheduleSend then
     * picks from the cache again using the same pendingChatId preference.
     */
    private fun resendPending() {
        val nextMessageOut = senderCache.takeByChatId(pendingChatId) ?: senderCache.take()
        if (nextMessageOut != null) saveAndSend(nextMessageOut)
    }

    @Synchronized
    private fun waitForNetwork() {
        // Only one poller at a time: while one is active, further calls return at once.
        if (networkJob?.isActive == true) return
        // The target resumes sending, then cancels and clears its own job so a later offline state
        // can start a new poller.
        networkJob = launch {
            startNetworkListener(interval = NETWORK_INTERVAL, target = {
                resendPending()
                networkJob?.cancel()
                networkJob = null
            })
        }
    }

    /**
     * Besides setting the preference, this triggers a send at once so queued messages for that
     * chat can go out.
     */
    fun setPendingChatId(id: Int) {
        this.pendingChatId = id
        scheduleSend()
    }

    fun sendBotAnswer(
        chatId: Int?,
        parameters: MessageModel.BotParameters? = null,
        item: MessageModel.AnswerVariant? = null,
        value: String? = null,
        textPlaceholder: String? = null,
        customerId: Int? = null
    ) {
        // Display text falls back in order: placeholder, then option text, then free value, then
        // an empty string.
        val textValue = "${textPlaceholder ?: item?.text ?: value ?: ""}"
        val botAnswer = buildMessage(
            chatId = chatId,
            customerId = customerId,
            botParams = parameters,
            botItem = item,
            botValue = value
        ).apply {
            parts(listOf(MessagePart.Bot(textValue)))
            // Answer value: the option id when the item has one, else the item's text, else value,
            // else an empty string. Example: item with id null and text "Yes" gives "Yes"; no item
            // and value "42" gives "42".
            answer(item?.id ?: if (item != null) item.text else value ?: "")
        }

        saveAndSend(botAnswer)
    }

    fun sendFile(
        chatId: Int?,
        uri: SUri?,
        senderId: Int? = null,
        isBroadcastChat: Boolean = false,
        customerId: Int? = null
    ) {
        // A null uri sends nothing and queues nothing.
        uri ?: return
        val fileMessage = buildMessage(
            chatId = chatId,
            operatorId = senderId,
            customerId = customerId,
            time = System.currentTimeMillis(),
            uri = uri,
            isBroadcastChat = isBroadcastChat,
            isNote = false
        )
        // No departmentId or org-online flag is passed, so the message uses buildMessage's
        // defaults for them.
        saveAndSend(fileMessage)
    }

    fun sendText(
        chatId: Int?,
        text: String?,
        subject: String? = null,
        departmentId: String? = null,
        isOrganizationOnline: Boolean = false,
        isBroadcastChat: Boolean = false,
        customerId: Int? = null,
        senderId: Int? = null,
        isNote: Boolean = false
    ) {
        // A null text returns without queuing; an empty text gives no chunks and also queues
        // nothing.
        text ?: return

        val time = System.currentTimeMillis()

        // All chunks share the same start time plus an index offset. Example: 12,000 characters
        // become chunks of 5,000, 5,000 and 2,000 with times t, t+10 and t+20.
        text.chunked(MAX_MESSAGE_LENGTH).forEachIndexed { index, chunk ->
            val message = buildMessage(
                chatId = chatId,
                operatorId = senderId,
                departmentId = departmentId,
                isOrgOnline = isOrganizationOnline,
                customerId = customerId,
                text = chunk,
                time = time + index * CHUNK_TIME_STEP_MS,
                subject = subject,
                isBroadcastChat = isBroadcastChat,
                isNote = isNote
            )
            saveAndSend(message)
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun sendPending(
        chatId: Int?,
        uuid: UUID,
        departmentId: String? = null,
        isOrganizationOnline: Boolean = false,
        customerId: Int? = null,
        senderId: Int? = null
    ) {
        // Unknown UUIDs are ignored; reading an entry does not remove it from the map.
        val content = pendingContent[uuid.toString()] ?: return
        if (content is Pair<*, *>) {
            // Casts match the Pair shape written by putPendingContent, whose first value is the
            // non-null text.
            val text = content.first as String
            val subject = content.second as String?
            sendText(
                chatId = chatId,
                text = text,
                subject = subject,
                departmentId = departmentId,
                isOrganizationOnline = isOrganizationOnline,
                customerId = customerId,
                senderId = senderId,
            )
        }
        if (content is SUri) {
            // Only chatId is forwarded for files; the other parameters of this call are not used
            // here.
            sendFile(chatId, content)
        }
    }


    /**
     * When both text and uri are given, the uri is stored second and replaces the text entry under
     * the same key.
     */
    fun putPendingContent(uuid: String, text: String?, subject: String?, uri: SUri?) {
        if (text != null) pendingContent[uuid] = text to subject
        if (uri != null) pendingContent[uuid] = uri
    }

    interface FileDownloadProgressListener

    /**
     * Events published on sendEventsFlow; MessageError is emitted in scheduleSend, and the other
     * kinds are emitted by the handlers that receive sendEvents.
     */
    sealed class SendEvent {

        class ChatCreated(val chatId: Int, val chatData: NChatData) : SendEvent()

        class TempMessageDataCreated(val chatId: Int, val message: MessageModel) : SendEvent()

        class MessagesSent(val chatId: Int, val message: MessageModel) : SendEvent()

        class MessageError(val chatId: Int, val messageCode: String) : SendEvent()
    }

}
