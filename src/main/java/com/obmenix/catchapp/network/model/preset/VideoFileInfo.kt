/*
 * Gson model of a video file's details; every field is nullable, so missing JSON keys leave null.
 */
package com.obmenix.catchapp.network.model.preset

import com.google.gson.annotations.SerializedName

data class VideoFileInfo(
    @SerializedName("contentType")
    val contentType: String?,
    
    @SerializedName("path")
    val path: String?,
    
    @SerializedName("type")
    val type: String?
)
