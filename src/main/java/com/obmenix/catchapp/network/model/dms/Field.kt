package com.obmenix.catchapp.network.model.dms

import com.google.gson.annotations.SerializedName

/**
 * A field a connection form asks for; label maps a language code to the field's caption.
 */
class Field(
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("label") val label: Map<String, String> = emptyMap()
)
