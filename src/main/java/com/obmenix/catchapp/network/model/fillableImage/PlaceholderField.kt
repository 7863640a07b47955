/*
 * Gson model of one placeholder field: a key, an optional x/y position, an optional fontSize, and
 * a required flag that defaults to false.
 */
package com.obmenix.catchapp.network.model.fillableImage

import com.google.gson.annotations.SerializedName

data class PlaceholderField(
    @SerializedName("id")
    val id: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("x")
    val x: Double?,
    @SerializedName("y")
    val y: Double?,
    @SerializedName("fontSize")
    val fontSize: Double? = null,
    @SerializedName("required")
    val required: Boolean = false
)
