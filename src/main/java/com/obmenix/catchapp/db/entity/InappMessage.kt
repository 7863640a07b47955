/*
 * Room row for an in-app message, unique per userId and messageId, so one message id can be stored
 * once for each user. The secondary constructor maps network content onto a row, adding the
 * priority and content type the caller passes in.
 */
package com.obmenix.catchapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.obmenix.catchapp.db.def.InappContentType
import com.obmenix.catchapp.db.def.InappLanguage
import com.obmenix.catchapp.db.def.InappPriority
import com.obmenix.catchapp.db.def.ReadStatus
import com.obmenix.catchapp.network.model.inapp.InappContent
import java.util.Date

@Entity(tableName = "inapp_messages", primaryKeys = ["userId", "messageId"])
data class InappMessage(
    @ColumnInfo(name = "userId") val userId: String,
    @ColumnInfo(name = "messageId") val messageId: String,
    val notificationId: String,
    val headline: String,
    val shortContent: String?,
    val content: String?,
    val language: String? = InappLanguage.ENGLISH.lang,
    val createdAt: Date,
    val readStatus: ReadStatus,
    val priority: InappPriority,
    val contentType: InappContentType
) {
    /**
     * Every message built from network content starts as UNREAD; the English language default
     * applies only when a caller omits the argument, and here the content's own language is always
     * passed instead.
     */
    constructor(userId: String, inappContent: InappContent, inappPriority: InappPriority, inappContentType: InappContentType) : this(
        userId = userId,
        messageId = inappContent.id,
        notificationId = inappContent.notificationId,
        headline = inappContent.headLine,
        shortContent = inappContent.shortContent,
        content = inappContent.content,
        language = inappContent.language,
        createdAt = inappContent.createdAt,
        readStatus = ReadStatus.UNREAD,
        priority = inappPriority,
        contentType = inappContentType
    )
}
