package com.obmenix.catchapp.network.model.importer

import com.obmenix.catchapp.network.model.dms.Field
import com.google.gson.annotations.SerializedName

class Importer(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("module") val module: String?,
    @SerializedName("supports") val supports: List<String>? = null,
    @SerializedName("available") val isAvailable: Boolean = false,
    @SerializedName("requiredFields") val requiredFields: List<Field> = emptyList()
)
