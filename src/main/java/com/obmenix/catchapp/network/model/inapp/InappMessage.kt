package com.obmenix.catchapp.network.model.inapp

import com.google.gson.annotations.SerializedName

/**
 * One entry of the user's notification list.
 */
data class InappMessage(
    @SerializedName("notification") val notification: InappNotification
)
