/*
 * Gson model of a marker image: a required path plus an optional thumbnail path.
 */
package com.obmenix.catchapp.network.model.marker

import com.google.gson.annotations.SerializedName

data class MarkerImage(
    @SerializedName("path")
    val path: String,
    
    @SerializedName("thumbnailPath")
    val thumbnailPath: String?
)
