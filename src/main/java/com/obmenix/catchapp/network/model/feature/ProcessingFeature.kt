package com.obmenix.catchapp.network.model.feature

import com.obmenix.catchapp.network.model.FileInfo
import com.google.gson.annotations.SerializedName

class ProcessingFeature(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("price") val price: Float = 0f,
    @SerializedName("active") val isActive: Boolean = false,
    @SerializedName("conflicts") val conflicts: String? = null,
    @SerializedName("dependencies") val dependencies: String? = null,
    @SerializedName("previewImageId") val previewImageId: String? = null,
    @SerializedName("previewImage") val previewImage: FileInfo? = null
)
