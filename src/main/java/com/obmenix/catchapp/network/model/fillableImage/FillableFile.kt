/*
 * Gson model of a stored file: a required id plus nullable path and thumbnailPath strings.
 */
package com.obmenix.catchapp.network.model.fillableImage

import com.google.gson.annotations.SerializedName

data class FillableFile(
    @SerializedName("thumbnailPath")
    val thumbnailPath: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("id")
    val id: String
)
