package com.synevik.library.ui.models.messages

import android.os.Parcelable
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
    var isRead: Boolean = false
) : Parcelable {

    /**
     * A copy of another message.
     */
    constructor(other: MessageModel) : this(
        other.id, other.chatId, other.tempId, other.text, other.parts, other.from, other.time,
        other.agentId, other.customerId, other.authorName, other.type, other.botParameters, other.isRead
    )

    val messageId: Int
        get() = id

    /**
     * Set on a message the server reports deleted.
     */
    @IgnoredOnParcel
    var isDeleted: Boolean = false

    val timestamp: Long
        get() = time

    val isBotMessage: Boolean
        get() = from == From.BOT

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
    ) : Parcelable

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
        val size: Long = 0L
    ) : Parcelable

    @Parcelize
    data class Article(
        val id: Int = -1,
        val title: String? = null,
        val description: String? = null,
        val url: String? = null
    ) : Parcelable

    @Parcelize
    data class Location(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val title: String? = null
    ) : Parcelable
}
