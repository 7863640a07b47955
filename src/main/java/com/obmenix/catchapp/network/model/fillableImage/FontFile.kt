/*
 * Gson model of a font's path and name; fileName reads the lowercase "filename" key.
 */
package com.obmenix.catchapp.network.model.fillableImage

import com.google.gson.annotations.SerializedName

data class FontFile(
    @SerializedName("path")
    val path: String?,
    @SerializedName("filename")
    val fileName: String?
)
