/*
 * Gson-mapped list response: total count, unseen count and the InappMessage items in results.
 */
package com.obmenix.catchapp.network.model.inapp

import com.google.gson.annotations.SerializedName

data class InappResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("notSeen") val notSeen: Int,
    @SerializedName("results") val results: List<InappMessage>,
)
