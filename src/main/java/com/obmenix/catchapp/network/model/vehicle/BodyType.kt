package com.obmenix.catchapp.network.model.vehicle

import com.google.gson.annotations.SerializedName

class BodyType(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("bodyTypePreview") val bodyTypePreview: String?
)
