package com.synevik.library.ui.models.messages

import android.os.Parcelable
import com.synevik.library.utils.uri.SUri
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A chat message as the screens show it. A message still being sent has a tempId and no server
 * id (-1).
 */
@Parcelize
data class MessageModel(
    var id: Int = -1,
    var chatId: Int = -1,
    var tempId: String? = null,
    var text: String? = null,
    var parts: List<MessagePart> = emptyList(),
    var from: From = From.CUSTOMER,
    var time: Long = 0L,
    var agentId: Int = -1,
    var customerId: Int = -1,
    var authorName: String? = null,
    var type: String? = null,
    var botParameters: BotParameters? = null,
    var isRead: Boolean = false,
    var position: HCPosition = HCPosition.NONE
) : Parcelable {

    /**
     * A copy of another message.
     */
    constructor(other: MessageModel) : this(
        other.id, other.chatId, other.tempId, other.text, other.parts, other.from, other.time,
        other.agentId, other.customerId, other.authorName, other.type, other.botParameters, other.isRead,
        other.position
    )

    val messageId: Int
        get() = id

    /**
     * The id the app gave the message before sending; the server's copy carries it too.
     */
    val externalId: String?
        get() = tempId

    /**
     * Whose side of the chat the message is on.
     */
    val target: From
        get() = from

    val messageType: MessageTypes
        get() = MessageTypes.of(this)

    /**
     * Whether the list shows the message's time (the first of its minute).
     */
    @IgnoredOnParcel
    var showTime: Boolean = false

    /**
     * A newer version of this message: its own content, with what it lacks taken from this one.
     */
    fun mergeWith(other: MessageModel): MessageModel = other.copy(
        id = if (other.id != -1) other.id else id,
        tempId = other.tempId ?: tempId,
        parts = other.parts.ifEmpty { parts },
        text = other.text ?: text
    )

    /**
     * Set on a message the server reports deleted.
     */
    @IgnoredOnParcel
    var isDeleted: Boolean = false

    val timestamp: Long
        get() = time

    val isBotMessage: Boolean
        get() = from == From.BOT

    /**
     * The first picture's address, and its local file while it is being sent.
     */
    val imageUrl: String?
        get() = parts.firstNotNullOfOrNull { (it as? MessagePart.Image)?.url }

    val localUri: SUri?
        get() = parts.firstNotNullOfOrNull { (it as? MessagePart.Image)?.uri }

    fun isBotQuestion(): Boolean = botParameters?.answers?.isNotEmpty() == true

    /**
     * A message sent to many customers; its type names what the customer did with it.
     */
    class Broadcast {
        enum class Type { OPEN, SHOW, PIN, CLOSE, DISMISS, ARCHIVE }
    }

    enum class From {
        CUSTOMER,
        AGENT,
        BOT,
        SYSTEM
    }

    /**
     * A bot question: the workflow state to answer in and the answers offered.
     */
    @Parcelize
    data class BotParameters(
        val id: String? = null,
        val state: String? = null,
        val type: String? = null,
        val answers: List<AnswerVariant> = emptyList()
    ) : Parcelable {

        /**
         * The question's type names what the customer answers with; a type it doesn't name is a
         * plain text answer.
         */
        val fieldType: FieldType
            get() = FieldType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: FieldType.STRING

        /**
         * What the bot asks the customer for: text, a number, a date or a link typed in, or one of
         * the answers offered (COLLECTION, BOOLEAN).
         */
        enum class FieldType { STRING, INT, FLOAT, DATE, URL, COLLECTION, BOOLEAN }
    }

    @Parcelize
    data class AnswerVariant(
        val id: String? = null,
        val text: String? = null
    ) : Parcelable

    @Parcelize
    data class File(
        val name: String? = null,
        val url: String? = null,
        val type: String? = null,
        val size: Long = 0L,
        val uri: SUri? = null
    ) : Parcelable

    @Parcelize
    data class Article(
        var id: Int = -1,
        var title: String? = null,
        var description: String? = null,
        var url: String? = null,
        var imageId: String? = null
    ) : Parcelable

    @Parcelize
    data class Location(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val title: String? = null
    ) : Parcelable
}
