/*
 * Gson model of a named text placeholder set for a client, with an optional font file, a font
 * size, an optional colour string and a list of PlaceholderField entries.
 */
package com.obmenix.catchapp.network.model.fillableImage

import com.google.gson.annotations.SerializedName

class FillableTextPlaceholders(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("fontFile")
    val fontFile: FontFile?,
    @SerializedName("fontSize")
    val fontSize: Int,
    @SerializedName("fontColor")
    val fontColor: String?,
    @SerializedName("fields")
    val fields: List<PlaceholderField> = emptyList()
) {
    /**
     * Written by hand because this is not a data class; fontSize and fontColor are left out.
     */
    override fun toString(): String {
        return "FillableTextPlaceholders(id='$id', name='$name', clientId='$clientId', fontFile=$fontFile, fields=$fields)"
    }
}
