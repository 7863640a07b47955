/*
 * Gson-mapped model of one in-app notification as the server sends it, each field bound to its
 * JSON key by @SerializedName.
 */
package com.obmenix.catchapp.network.model.inapp

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * validUntil is the only timestamp typed non-null; createdAt, updatedAt and deletedAt may be null,
 * and each language's content is one InappContent in languageContents.
 */
data class InappNotification(
    @SerializedName("id") val id: String,
    @SerializedName("sendPushNotification") val sendPushNotification: Boolean,
    @SerializedName("ownerId") val ownerId: String,
    @SerializedName("contentType") val contentType: String,
    @SerializedName("priority") val priority: String,
    @SerializedName("status") val status: String,
    @SerializedName("validUntil") val validUntil: Date,
    @SerializedName("createdAt") val createdAt: Date?,
    @SerializedName("updatedAt") val updatedAt: Date?,
    @SerializedName("deletedAt") val deletedAt: Date?,
    @SerializedName("languageContents") val languageContents: List<InappContent>
)
