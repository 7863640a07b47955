package com.obmenix.catchapp.network.model.inapp

import com.google.gson.annotations.SerializedName
import java.util.Date

data class InappContent(
    @SerializedName("id") val id: String,
    @SerializedName("notificationId") val notificationId: String,
    @SerializedName("headLine") val headLine: String,
    @SerializedName("shortContent") val shortContent: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("createdAt") val createdAt: Date
)
