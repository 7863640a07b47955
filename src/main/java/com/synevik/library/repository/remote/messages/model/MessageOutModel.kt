package com.synevik.library.repository.remote.messages.model

import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.uri.SUri
import java.util.UUID

/**
 * A message on its way out: what MessagesSender queues and the send chain works through. A
 * chatId below 0 means the chat does not exist yet and is created with this message.
 */
class MessageOutModel private constructor(
    val id: Int?,
    val chatId: Int,
    val text: String?,
    val time: Long,
    val sender: String,
    val department: Int?,
    val isOrganizationOnline: Boolean,
    val isBroadcastChat: Boolean,
    val botAnswer: BotAnswer?,
    val isNote: Boolean,
    val customerId: Int?,
    val operatorId: Int?,
    val kb: KbOutModel?,
    val subject: String?,
    files: List<File>
) {
    /**
     * Identifies the message until the server gives it an id; also the upload tag of its files.
     */
    val tempId: String = UUID.randomUUID().toString()

    var files: List<File>? = files
        private set

    var parts: List<MessagePart> = text?.let { listOf(MessagePart.Text(it)) } ?: emptyList()
        private set

    var answer: String? = null
        private set

    var agentId: Int? = null

    var hasFailedFile: Boolean = false
        private set

    val isBotAnswer: Boolean
        get() = botAnswer != null

    val shouldCreateChat: Boolean
        get() = chatId < 0 && !isBroadcastChat

    /**
     * The picked files of this message (those not uploaded yet carry their local uri).
     */
    val fileUris: List<SUri>
        get() = files.orEmpty().mapNotNull { it.uri }

    fun uris(): List<SUri> = fileUris

    fun chatId(): Int = chatId

    fun messageId(): Int = id ?: -1

    /**
     * A message the server already has (it has an id) is edited instead of sent again.
     */
    fun needsUpdate(): Boolean = (id ?: -1) >= 0

    fun uploadTag(): String = tempId

    fun setFiles(files: List<File>) {
        this.files = files
    }

    fun setHasFailedFile(value: Boolean) {
        hasFailedFile = value
    }

    fun parts(parts: List<MessagePart>) {
        this.parts = parts
    }

    fun answer(answer: String?) {
        this.answer = answer
    }

    class Builder {
        private var id: Int? = null
        private var chatId: Int = -1
        private var text: String? = null
        private var time: Long = System.currentTimeMillis()
        private var sender: String = "customer"
        private var department: Int? = null
        private var isOrganizationOnline = false
        private var isBroadcastChat = false
        private var botAnswer: BotAnswer? = null
        private var isNote = false
        private var customerId: Int? = null
        private var operatorId: Int? = null
        private var kb: KbOutModel? = null
        private var subject: String? = null
        private val files = mutableListOf<File>()

        fun id(id: Int?) = apply { this.id = id }
        fun chatId(chatId: Int?) = apply { this.chatId = chatId ?: -1 }
        fun text(text: String?) = apply { this.text = text }
        fun time(time: Long) = apply { this.time = time }
        fun sender(sender: String) = apply { this.sender = sender }
        fun department(department: Int?, isOrganizationOnline: Boolean) = apply {
            this.department = department
            this.isOrganizationOnline = isOrganizationOnline
        }
        fun broadcastChat(isBroadcastChat: Boolean) = apply { this.isBroadcastChat = isBroadcastChat }
        fun file(file: File) = apply { files += file }
        fun botAnswer(botAnswer: BotAnswer) = apply { this.botAnswer = botAnswer }
        fun isNote(isNote: Boolean) = apply { this.isNote = isNote }
        fun customerId(customerId: Int?) = apply { this.customerId = customerId }
        fun operatorId(operatorId: Int?) = apply { this.operatorId = operatorId }
        fun kb(kb: KbOutModel?) = apply { this.kb = kb }
        fun subject(subject: String?) = apply { this.subject = subject }

        fun build() = MessageOutModel(
            id, chatId, text, time, sender, department, isOrganizationOnline, isBroadcastChat,
            botAnswer, isNote, customerId, operatorId, kb, subject, files.toList()
        )
    }

    /**
     * An attachment: its local uri before upload, its url and CDN name after.
     */
    class File private constructor(
        val name: String?,
        val size: Long,
        val type: String?,
        val mime: String?,
        val url: String?,
        val previewUrl: String?,
        @Transient val uri: SUri?
    ) {
        class Builder {
            private var name: String? = null
            private var size: Long = 0
            private var type: String? = null
            private var mime: String? = null
            private var url: String? = null
            private var previewUrl: String? = null
            private var uri: SUri? = null

            fun name(name: String?) = apply { this.name = name }
            fun size(size: Long) = apply { this.size = size }
            fun type(type: String?) = apply { this.type = type }
            fun mime(mime: String?) = apply { this.mime = mime }
            fun url(url: String?) = apply { this.url = url }
            fun previewUrl(previewUrl: String?) = apply { this.previewUrl = previewUrl }
            fun uri(uri: SUri?) = apply { this.uri = uri }

            fun build() = File(name, size, type, mime, url, previewUrl, uri)
        }
    }

    /**
     * The answer to a bot question, sent to the bot gateway as a GraphQL mutation.
     */
    class BotAnswer private constructor(
        val query: String,
        val variables: Variables
    ) {
        class Variables(val reply: Reply)

        class Reply(
            val state: String?,
            val optionId: String?,
            val parametersId: String?,
            val value: String?
        )

        class Builder {
            private var query: String = ""
            private var state: String? = null
            private var optionId: String? = null
            private var parametersId: String? = null
            private var value: String? = null

            fun query(query: String) = apply { this.query = query }
            fun state(state: String?) = apply { this.state = state }
            fun optionId(optionId: String?) = apply { this.optionId = optionId }
            fun parametersId(parametersId: String?) = apply { this.parametersId = parametersId }
            fun value(value: String?) = apply { this.value = value }

            fun build() = BotAnswer(query, Variables(Reply(state, optionId, parametersId, value)))
        }
    }
}
