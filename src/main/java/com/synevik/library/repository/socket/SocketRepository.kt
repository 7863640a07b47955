/*
 * Keeps one Socket.IO connection to the messaging server and turns server pushes into typed
 * SocketEvent values on a single shared flow that callers collect through getEvents. Callers set
 * the user id and secret, then call initialize, which opens the socket; each connect and reconnect
 * registers the user and subscribes to the per-user message channels. configure stores the domain
 * and application id and subscribes the organization and customer channels, but only on a socket
 * that already exists. Read-receipt edits go through ReadMessagesHandler and come back as
 * MessagesRead through onMessagesRead. disconnect drops the socket and resets the counters and
 * user id.
 */
package com.synevik.library.repository.socket

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.synevik.library.di.getSynevikDomain
import com.synevik.library.di.serverUrlOverride
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.socket.SocketTyping
import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.repository.models.socket.new_api.SSettings
import com.synevik.library.repository.models.socket.new_api.SUnreadChatsCount
import com.synevik.library.repository.models.socket.new_api.SUnreadMessagesCount
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import com.synevik.library.repository.models.socket.new_api.onliner.SUserChanged
import com.synevik.library.repository.remote.helpers.ReadMessagesHandler
import com.synevik.library.utils.logger.HcLogger
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * Also acts as the coroutine scope for its own event emission and as the listener that
 * ReadMessagesHandler reports back to.
 */
internal class SocketRepository(
    private val gson: Gson,
    private val logger: HcLogger
) : ReadMessagesHandler.Listener, CoroutineScope {

    /**
     * Being a getter, this builds a new SupervisorJob on every access, so each launch runs under
     * its own job and no single job ties the launched coroutines together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**
     * Gets this repository as its listener, so onMessagesRead is the path by which read message
     * ids handed to it come back out.
     */
    private var readMessagesHandler = ReadMessagesHandler(listener = this)

    private var domain: String? = null
    private var secret: String? = null
    /**
     * -1 means no application id has been configured yet.
     */
    private var applicationId: Int = -1
    /**
     * -1 means no user; initialize skips connecting while it stays -1 unless forced, and
     * disconnect puts it back to -1.
     */
    private var userId: Int = -1
    /**
     * Counts initialize calls since construction or the last disconnect, including skipped ones;
     * isFirstInitialization compares it with 1.
     */
    private var initCount = 0
    private var initialized = false
    private var socket: Socket? = null
    /**
     * Created with no replay and no extra buffer, so an event emitted while nobody collects is
     * lost, and with collectors present emit suspends until each has taken it.
     */
    private val mutableEvents = MutableSharedFlow<SocketEvent>()
    private val events = mutableEvents.asSharedFlow()

    private fun connect() {
        // Keeps the current socket and its listeners while it is connected; otherwise the old
        // socket is disconnected and a new socket replaces the field.
        if (socket?.connected() == true) return
        // Disconnects a stale, unconnected socket before the field is replaced, so its
        // reconnection and listeners do not keep running next to the new one.
        socket?.disconnect()
        socket = try {
            IO.socket(serverUrlOverride() ?: "https://$domain.synevik.${getSynevikDomain()}", IO.Options().apply {
                reconnection = true
                path = "/service-socket.io"
                // Websocket only, so there is no HTTP long-polling fallback if websockets are
                // blocked.
                transports = arrayOf("websocket")
            }).apply {
                // Each successful connect registers the user first and then (re)subscribes to the
                // per-user message channels using the domain and userId current at that moment.
                on("connect") {
                    logger.debug(TAG, "messaging connected")
                    emitOnline()
                    subscribeOnMessageEvents()
                }
                // emitOnline is called from this handler and the connect handler, so the register
                // message goes out on the first connect and on reconnect.
                on("reconnect") {
                    connect()
                    emitOnline()
                    subscribeOnMessageEvents()
                    logger.debug(TAG, "messaging reconnected")
                }
                on("connect_error") {
                    logger.debug(TAG, "messaging connect error ${it.joinToString()}")
                }
                // Socket.connect opens the connection asynchronously; the handlers are attached
                // above it, so the first connect event is not missed.
                connect()
            }
        } catch (e: Exception) {
            // IO.socket throws for a malformed URL; the field then becomes null and every later
            // socket?. call quietly does nothing.
            e.printStackTrace()
            null
        }
    }

    /**
     * Each channel follows the same steps: drop any local listener for the name so repeated calls
     * do not stack handlers, send the subscribe request to the server, then attach the parsing
     * handler.
     */
    private fun subscribeForOrganizationCustomerEvents() {
        socket?.apply {
            val eventName = "customer[$domain][$userId].changed"
            val logoutEvent = "customer[$domain][$userId].logout"

            if (hasListeners(eventName)) {
                off(eventName)
            }
            emit(SUBSCRIBE_EVENT, eventName.createEventIdJson())
            on(eventName) {
                subscribe<SUserChanged>(
                    args = it,
                    eventName = eventName,
                    callback = { data -> launch { emitEvent(SocketEvent.CustomerChanged(data)) } }
                )
            }
            logger.debug(TAG, "subscribed: $eventName")

            if (hasListeners(logoutEvent)) {
                off(logoutEvent)
            }
            emit(SUBSCRIBE_EVENT, logoutEvent.createEventIdJson())
            // The logout payload is still parsed as SUserChanged, so the Logout event is only
            // emitted when that parse succeeds, even though the data is ignored.
            on(logoutEvent) {
                subscribe<SUserChanged>(
                    args = it,
                    eventName = logoutEvent,
                    callback = { launch { emitEvent(SocketEvent.Logout) } }
                )
            }
            logger.debug(TAG, "subscribed: $logoutEvent")
        }
    }

    /**
     * Channels are keyed by domain, plus the application id for settings; e.g. domain "acme" and
     * application id 7 give "application[acme][android][7].changed".
     */
    private fun subscribeForOrganizationEvents() {
        socket?.apply {
            val teamChatEvent = "organization[$domain].chat_enabled.changed"
            val teamUserOnlineEvent = "organization[$domain].team_online.changed"
            val applicationSettingsEvent = "application[$domain][android][$applicationId].changed"

            if (hasListeners(teamChatEvent)) {
                off(teamChatEvent)
            }
            emit(SUBSCRIBE_EVENT, teamChatEvent.createEventIdJson())
            on(teamChatEvent) {
                subscribe<SSettings>(
                    args = it,
                    eventName = teamChatEvent,
                    callback = { settings -> launch { emitEvent(SocketEvent.TeamEnabled(settings)) } }
                )
            }
            logger.debug(TAG, "subscribed: $teamChatEvent")

            if (hasListeners(teamUserOnlineEvent)) {
                off(teamUserOnlineEvent)
            }
            emit(SUBSCRIBE_EVENT, teamUserOnlineEvent.createEventIdJson())
            on(teamUserOnlineEvent) {
                subscribe<SSettings>(
                    args = it,
                    eventName = teamUserOnlineEvent,
                    callback = { data -> launch { emitEvent(SocketEvent.TeamOnline(data)) } }
                )
            }

            logger.debug(TAG, "subscribed: $teamUserOnlineEvent")

            if (hasListeners(applicationSettingsEvent)) {
                off(applicationSettingsEvent)
            }
            emit(SUBSCRIBE_EVENT, applicationSettingsEvent.createEventIdJson())
            on(applicationSettingsEvent) {
                subscribe<SApplicationSettings>(
                    args = it,
                    eventName = applicationSettingsEvent,
                    callback = { data -> launch { emitEvent(SocketEvent.SettingsChanged(data)) } }
                )
            }
            logger.debug(TAG, "subscribed: $applicationSettingsEvent")
        }
    }

    /**
     * Subscribes thirteen channels, built from domain and userId except the agent channel, which
     * uses only the domain. Broadcast channels map onto the same SocketEvent types as ordinary
     * chats and messages, so collectors cannot tell the two apart.
     */
    private fun subscribeOnMessageEvents() {
        socket?.apply {
            val messagesCountEvent = "chat[$domain][$userId].unreadMessagesCount"
            val chatsCountEvent = "navCounters[$domain][$userId].changed"
            val addMessageEvent = "message[$domain][$userId].added"
            val changeMessageEvent = "message[$domain][$userId].changed"
            val deleteMessageEvent = "message[$domain][$userId].deleted"
            val addChatEvent = "chat[$domain][$userId].added"
            val changeChatEvent = "chat[$domain][$userId].changed"
            val deleteChatEvent = "chat[$domain][$userId].deleted"
            val addBroadcast = "broadcastMessage[$domain][$userId].added"
            val changeBroadcastChatEvent = "broadcastChat[$domain][$userId].changed"
            val deleteBroadcastChat = "broadcastChat[$domain][$userId].deleted"
            val addBroadcastChatEvent = "broadcastChat[$domain][$userId].added"
            val changeAgentOnline = "agent[$domain].changed"

            // Unread messages count
            if (hasListeners(messagesCountEvent)) {
                off(messagesCountEvent)
            }
            emit(SUBSCRIBE_EVENT, messagesCountEvent.createEventIdJson())
            this.on(messagesCountEvent) {
                subscribe<SUnreadMessagesCount>(
                    args = it,
                    eventName = messagesCountEvent,
                    callback = { data -> emitEvent(SocketEvent.ChatMessagesUnreadChanged(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $messagesCountEvent")

            // User chats count
            if (hasListeners(chatsCountEvent)) {
                off(chatsCountEvent)
            }
            emit(SUBSCRIBE_EVENT, chatsCountEvent.createEventIdJson())
            this.on(chatsCountEvent) {
                subscribe<SUnreadChatsCount>(
                    args = it,
                    eventName = chatsCountEvent,
                    callback = { data -> emitEvent(SocketEvent.ChatsUnreadChanged(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $chatsCountEvent")

            // Add message
            if (hasListeners(addMessageEvent)) {
                off(addMessageEvent)
            }
            emit(SUBSCRIBE_EVENT, addMessageEvent.createEventIdJson())
            this.on(addMessageEvent) {
                subscribe<NMessage>(
                    args = it,
                    eventName = addMessageEvent,
                    callback = { data -> emitEvent(SocketEvent.NewMessage(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $addMessageEvent")

            // Change message
            if (hasListeners(changeMessageEvent)) {
                off(changeMessageEvent)
            }
            emit(SUBSCRIBE_EVENT, changeMessageEvent.createEventIdJson())
            this.on(changeMessageEvent) {
                subscribe<MessageSocketEdit>(
                    args = it,
                    eventName = changeMessageEvent,
                    callback = { editedMessage ->
                        if (editedMessage.isRead) {
                            // Edits flagged as read are not emitted as MessageChanged; their ids
                            // go to the handler, which reports them later through onMessagesRead
                            // as a MessagesRead event.
                            readMessagesHandler.addReadMessages(editedMessage.chatId, editedMessage.messageIds)
                        } else {
                            emitEvent(SocketEvent.MessageChanged(editedMessage))
                        }
                    }
                )
            }
            logger.debug(TAG, "subscribed: $changeMessageEvent")

            // Delete message
            if (hasListeners(deleteMessageEvent)) {
                off(deleteMessageEvent)
            }
            emit(SUBSCRIBE_EVENT, deleteMessageEvent.createEventIdJson())
            this.on(deleteMessageEvent) {
                subscribe<MessagesSocketDeleted>(
                    args = it,
                    eventName = deleteMessageEvent,
                    callback = { data -> emitEvent(SocketEvent.MessageDeleted(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $deleteMessageEvent")

            // Add new chat
            if (hasListeners(addChatEvent)) {
                off(addChatEvent)
            }
            emit(SUBSCRIBE_EVENT, addChatEvent.createEventIdJson())
            this.on(addChatEvent) {
                subscribe<NChatData>(
                    args = it,
                    eventName = addChatEvent,
                    callback = { data -> emitEvent(SocketEvent.GotNewChat(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $addChatEvent")

            // Change chat
            if (hasListeners(changeChatEvent)) {
                off(changeChatEvent)
            }
            emit(SUBSCRIBE_EVENT, changeChatEvent.createEventIdJson())
            this.on(changeChatEvent) {
                subscribe<SChatChanged>(
                    args = it,
                    eventName = changeChatEvent,
                    callback = { data -> emitEvent(SocketEvent.ChatChanged(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $changeChatEvent")

            // Delete chat
            if (hasListeners(deleteChatEvent)) {
                off(deleteChatEvent)
            }
            emit(SUBSCRIBE_EVENT, deleteChatEvent.createEventIdJson())
            this.on(deleteChatEvent) {
                subscribe<NChatData>(
                    args = it,
                    eventName = deleteChatEvent,
                    callback = { data -> emitEvent(SocketEvent.ChatDeleted(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $deleteChatEvent")

            // Add broadcast message
            if (hasListeners(addBroadcast)) {
                off(addBroadcast)
            }
            emit(SUBSCRIBE_EVENT, addBroadcast.createEventIdJson())
            this.on(addBroadcast) {
                subscribe<NMessage>(
                    args = it,
                    eventName = addBroadcast,
                    callback = { data -> emitEvent(SocketEvent.NewMessage(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $addBroadcast")

            // Change broadcast chat
            if (hasListeners(changeBroadcastChatEvent)) {
                off(changeBroadcastChatEvent)
            }
            emit(SUBSCRIBE_EVENT, changeBroadcastChatEvent.createEventIdJson())
            this.on(changeBroadcastChatEvent) {
                subscribe<SChatChanged>(
                    args = it,
                    eventName = changeBroadcastChatEvent,
                    callback = { data -> emitEvent(SocketEvent.ChatChanged(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $changeBroadcastChatEvent")

            // Add broadcast chat
            if (hasListeners(addBroadcastChatEvent)) {
                off(addBroadcastChatEvent)
            }
            emit(SUBSCRIBE_EVENT, addBroadcastChatEvent.createEventIdJson())
            this.on(addBroadcastChatEvent) {
                subscribe<NChatData>(
                    args = it,
                    eventName = addBroadcastChatEvent,
                    callback = { data -> emitEvent(SocketEvent.GotNewChat(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $addBroadcastChatEvent")

            // Delete broadcast chat
            if (hasListeners(deleteBroadcastChat)) {
                off(deleteBroadcastChat)
            }
            emit(SUBSCRIBE_EVENT, deleteBroadcastChat.createEventIdJson())
            this.on(deleteBroadcastChat) {
                subscribe<NChatData>(
                    args = it,
                    eventName = deleteBroadcastChat,
                    callback = { data -> emitEvent(SocketEvent.ChatDeleted(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $deleteBroadcastChat")

            // Agent online
            if (hasListeners(changeAgentOnline)) {
                off(changeAgentOnline)
            }
            emit(SUBSCRIBE_EVENT, changeAgentOnline.createEventIdJson())
            this.on(changeAgentOnline) {
                subscribe<SUserChanged>(
                    args = it,
                    eventName = changeAgentOnline,
                    callback = { data -> emitEvent(SocketEvent.AgentOnline(data)) }
                )
            }
            logger.debug(TAG, "subscribed: $changeAgentOnline")
        }
    }

    /*
    Parses the first argument of a socket event into T and hands it to the callback.
    When a key is given, the payload is only passed on if it contains that key.
    */
    private inline fun <reified T> subscribe(
        args: Array<out Any>,
        key: String? = null,
        eventName: String,
        callback: (T) -> Unit = {}
    ) {
        // A socket event with no arguments carries no payload, so it is logged and dropped.
        if (args.isEmpty()) {
            logger.debug(TAG, "$eventName: can't retrieve message")
            return
        }

        // Only the first argument is used; its toString is expected to be JSON text, as it is for
        // a JSONObject payload.
        var json: String? = args[0].toString()

        logger.debug(TAG, "$eventName: $json")

        // With a key, the payload must parse as a JSON object (asJsonObject throws otherwise) and
        // is dropped when the key is absent, e.g. a typing payload without "user" never reaches
        // the callback.
        if (key != null) {
            val data = JsonParser.parseString(json).asJsonObject
            json = if (data?.has(key) == true) {
                data.toString()
            } else {
                null
            } ?: return
        }

        // Because the function is inline with a reified T, the TypeToken captures the concrete
        // type at each call site, so Gson builds that model class rather than a generic map.
        val result: T = gson.fromJson(json, object : TypeToken<T>() {}.type)

        callback(result)
    }

    /**
     * Each event gets its own coroutine on Dispatchers.Default, so socket callback threads never
     * suspend on emit; events launched close together are not guaranteed to reach collectors in
     * arrival order.
     */
    private fun emitEvent(event: SocketEvent) {
        launch {
            logger.debug(TAG, "emitEvent: ${event.javaClass.simpleName}")
            mutableEvents.emit(event)
        }
    }

    /*
    Registers the current user on the socket session:
        { event: register, data: { organization: String, id: User.id, secret: String, type: 'users' } }
    where id -> id of a current user;
          secret -> secret of a current user;
    */
    private fun emitOnline() {
        // With no socket nothing is sent, but the call is still logged below.
        socket?.apply {
            val data = HashMap<String, Any?>()
            data.put("organization", domain)
            data.put("id", userId)
            data.put("secret", secret)
            data.put("type", "users")

            emit("register", JSONObject(data))
        }

        logger.debug(TAG, "emitOnline")
    }

    /**
     * Removes each listener one by one and then clears the name outright; only local handlers go
     * away, and nothing is sent to the server.
     */
    private fun unsubscribeEvent(socket: Socket, event: String) {
        if (socket.hasListeners(event)) {
            socket.listeners(event).forEach {
                socket.off(event, it)
            }
        }
        socket.off(event)
    }

    /**
     * Wraps a channel name as the subscribe request body, e.g. "chat[acme][5].added" becomes
     * {"event_id":"chat[acme][5].added"}.
     */
    private fun String.createEventIdJson(): JSONObject {
        val data = hashMapOf(
            "event_id" to this
        )
        return JSONObject(data)
    }

    /**
     * Posts to the domain-wide typing channel with the chat id inside event_data, in addition to
     * the per-chat channel that sendTypingMessage uses.
     */
    private fun sendTypingInsight(chatId: Int) {
        val eventData = mapOf(
            "chat" to chatId
        )
        val payload = mapOf(
            "event_id" to "typingInsight[$domain].changed",
            "event_data" to eventData
        )

        socket?.apply {
            emit("message", JSONObject(payload))
        }
    }

    /**
     * The payload goes to the same per-chat channel that subscribeForTypingEvents listens on, with
     * the user always typed as "customer"; e.g. chat 12 in domain "acme" targets
     * "typingInsight[acme][12]".
     */
    private fun sendTypingMessage(
        chatId: Int,
        userId: Int,
        userName: String?,
        userAvatar: String?,
        messageText: String?
    ) {
        val eventData = mapOf(
            "user" to mapOf(
                "type" to "customer",
                "id" to userId,
                "name" to userName,
                "avatar" to userAvatar,
            ),
            "messageText" to messageText
        )
        val payload = mapOf(
            "event_id" to "typingInsight[$domain][$chatId]",
            "event_data" to eventData
        )

        socket?.apply {
            emit("message", JSONObject(payload))
        }

        logger.debug(TAG, "you are typing: $payload")
    }

    /**
     * Read-only view of the event flow; this is the only way outside code receives socket events.
     */
    fun getEvents(): SharedFlow<SocketEvent> = events

    /**
     * Every server push, typing update, read receipt and local chat removal reaches collectors as
     * one of these subclasses.
     */
    sealed class SocketEvent {
        class AgentOnline(val userChangedData: SUserChanged) : SocketEvent()
        class ChatMessagesUnreadChanged(val data: SUnreadMessagesCount) : SocketEvent()
        class ChatsUnreadChanged(val data: SUnreadChatsCount) : SocketEvent()
        data object Logout : SocketEvent()
        class CustomerChanged(val userChangedData: SUserChanged) : SocketEvent()
        class NewMessage(val message: NMessage) : SocketEvent()
        class MessageChanged(val changed: MessageSocketEdit) : SocketEvent()
        class MessageDeleted(val deleted: MessagesSocketDeleted) : SocketEvent()
        class TypingMessage(val typingItem: NCustomer) : SocketEvent()
        /**
         * Emitted only from onMessagesRead, i.e. after ReadMessagesHandler passes read ids back.
         */
        class MessagesRead(val chatId: Int, val messagesIds: List<Int>) : SocketEvent()
        class TeamEnabled(val settings: SSettings) : SocketEvent()
        class TeamOnline(val settings: SSettings) : SocketEvent()
        class GotNewChat(val new: NChatData) : SocketEvent()
        class ChatChanged(val changed: SChatChanged) : SocketEvent()
        class ChatDeleted(val deleted: NChatData) : SocketEvent()
        class SettingsChanged(val message: SApplicationSettings) : SocketEvent()
        data object Idle : SocketEvent()
    }

    /**
     * Unlike the other channels, this one is subscribed on demand per chat and filtered on the
     * "user" key; payloads whose parsed user is null emit nothing.
     */
    fun subscribeForTypingEvents(chatId: Int) {
        if (socket == null) {
            logger.error(TAG, "subscribeForTypingEvents: socket is null")
            return
        }

        logger.debug(TAG, "subscribeForTypingEvents: $chatId")

        socket?.apply {
            val eventName = "typingInsight[$domain][$chatId]"

            if (hasListeners(eventName)) {
                off(eventName)
            }
            emit(SUBSCRIBE_EVENT, eventName.createEventIdJson())
            on(eventName) {
                subscribe<SocketTyping>(
                    args = it,
                    key = "user",
                    eventName = eventName,
                    callback = { data ->
                        val item = data.user

                        item?.let {
                            emitEvent(SocketEvent.TypingMessage(item))
                        }
                    }
                )
            }
            logger.debug(TAG, "subscribed: $eventName")
        }
    }

    /**
     * Removes only the local handlers for that chat's typing channel; no request is sent to the
     * server.
     */
    fun unsubscribeFromTypingEvents(chatId: Int) {
        if (socket == null) {
            logger.error(TAG, "unsubscribeFromTypingEvents: socket is null")
            return
        }

        logger.debug(TAG, "unsubscribeFromTypingEvents: $chatId")

        socket?.apply {
            val event = "typingInsight[$domain][$chatId]"

            unsubscribeEvent(
                socket = this,
                event = event
            )
        }
    }

    /**
     * Logs the counters and connection state as a diagnostic, and returns false when there is no
     * socket at all.
     */
    fun isConnected(): Boolean {
        logger.debug(
            TAG, StringBuilder().apply {
                append("init count: $initCount\n")
                append("isInitialized: $initialized\n")
                append("messagingSocket connected: ${socket?.connected()}\n")
            }.toString()
        )

        return socket?.connected() ?: false
    }

    /**
     * Checks only whether a local listener is attached for the name built from the current domain
     * and userId, not whether the server confirmed the subscription.
     */
    fun isChatsSubscribed(): Boolean = socket?.hasListeners("chat[$domain][$userId].added") == true

    fun isMessagesSubscribed(): Boolean = socket?.hasListeners("message[$domain][$userId].added") == true

    /**
     * True only for the first initialize call after construction or after disconnect.
     */
    fun isFirstInitialization(): Boolean {
        return initCount == 1
    }

    /**
     * domain, secret and applicationId are kept, so a later initialize reuses them; userId is
     * cleared, so initialize skips until setUserId is called again or force is passed.
     */
    fun disconnect() {
        logger.debug(TAG, "Disconnected from events")
        logger.debug(TAG, "---------------------------------")
        socket?.apply {
            disconnect()
        }

        socket = null
        initCount = 0
        initialized = false
        userId = -1
    }

    /**
     * Sends both the per-chat typing message and the domain-wide typing insight for the same chat.
     */
    fun notifyTyping(
        chatId: Int,
        userName: String?,
        userId: Int,
        userAvatar: String?,
        messageText: String?
    ) {
        sendTypingMessage(chatId, userId, userName, userAvatar, messageText)
        sendTypingInsight(chatId)
    }

    fun setSecret(secret: String?) {
        this.secret = secret
    }

    /**
     * Lets code outside the socket inject a chat removal; only REMOVE_CHAT_EVENT is handled, and
     * it emits ChatDeleted with NChatData built from the id alone, while other strings are
     * ignored.
     */
    fun handleChatEvent(
        event: String,
        chatId: Int
    ) {
        when (event) {
            REMOVE_CHAT_EVENT -> {
                val chat = NChatData(chatId)

                emitEvent(SocketEvent.ChatDeleted(chat))
            }
        }
    }

    fun initialize(force: Boolean = false) {
        // Counted before the skip check, so skipped calls also move isFirstInitialization away
        // from true.
        initCount++

        if ((initialized && isConnected() || userId == -1) && !force) {
            logger.debug(
                TAG,
                "Initializing: skip init. Initializations count: $initCount"
            )
            return
        }

        connect()

        logger.debug(
            TAG, "Initializing: " +
                    "\ndomain: $domain" +
                    "\nuserId: $userId" +
                    "\napplicationId: $applicationId"
        )

        // Called only for its diagnostic log; the result is discarded, and because Socket.connect
        // is asynchronous it may still report false here.
        isConnected()

        // Set even when connect left the socket null, so only a connected check or force lets a
        // later call try again.
        initialized = true
    }

    /**
     * ReadMessagesHandler listener callback; turns the reported chat id and message ids into a
     * MessagesRead event.
     */
    override fun onMessagesRead(
        chatId: Int,
        messagesIds: List<Int>
    ) {
        emitEvent(SocketEvent.MessagesRead(chatId, messagesIds))
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    fun configure(domain: String?, applicationId: Int) {
        // A null domain ignores the whole call, keeping the previous domain and application id.
        domain ?: return

        this.domain = domain
        this.applicationId = applicationId

        // Uses the socket as it stands now: with no socket yet nothing is subscribed, and the
        // connect and reconnect handlers do not redo these two subscriptions.
        subscribeForOrganizationEvents()
        subscribeForOrganizationCustomerEvents()
    }

    companion object {
        /**
         * Log tag for every debug and error line this repository writes.
         */
        private const val TAG = "HCSocketRepository"
        /**
         * Server event name that asks it to start routing a channel, sent with a body from
         * createEventIdJson.
         */
        private const val SUBSCRIBE_EVENT = "subscribe"
        private const val REMOVE_CHAT_EVENT = "removeChat"
    }
}
