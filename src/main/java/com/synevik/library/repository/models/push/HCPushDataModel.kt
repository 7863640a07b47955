package com.synevik.library.repository.models.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A support push (or a local notification of a sent reply): who wrote what in which chat.
 */
@Parcelize
data class HCPushDataModel(
    val tag: Int = -1,
    val alert: String? = null,
    val type: PushType = PushType.MESSAGE,
    val title: String? = null,
    val fileUrl: String? = null,
    val accountName: String? = null,
    val avatar: String? = null,
    val senderType: String? = null,
    val color: String? = null,
    val badge: Int = 0,
    val deeplink: String? = null,
    val broadcast: Boolean = false
) : Parcelable {

    enum class PushType {
        MESSAGE,
        REPLY
    }

    fun chatId(): Int = tag

    fun text(): String? = alert

    fun senderName(): String? = title

    fun senderType(): String? = senderType

    fun avatarUrl(): String? = avatar

    fun color(): String? = color

    fun badgeCount(): Int = badge

    fun deeplink(): String? = deeplink

    fun hasDeeplink(): Boolean = !deeplink.isNullOrBlank()

    fun isBroadcast(): Boolean = broadcast

    /**
     * A message of a chat that already has a notification joins it.
     */
    fun isAppendable(): Boolean = type == PushType.REPLY

    fun isReplyEnabled(): Boolean = type == PushType.MESSAGE
}
