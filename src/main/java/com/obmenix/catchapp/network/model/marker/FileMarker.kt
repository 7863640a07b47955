/*
 * Gson-mapped link placing marker markerId on file fileId at x and y.
 */
package com.obmenix.catchapp.network.model.marker

import com.google.gson.annotations.SerializedName

/**
 * Marker.toMarkerEntity narrows x and y to Float.
 */
data class FileMarker(
    @SerializedName("id") val id: String,
    @SerializedName("fileId") val fileId: String,
    @SerializedName("markerId") val markerId: String,
    @SerializedName("x") val x: Double,
    @SerializedName("y") val y: Double,
)
