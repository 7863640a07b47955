package com.obmenix.catchapp.network.model.frame

import com.google.gson.annotations.SerializedName

data class Frame(
    @SerializedName("id") @JvmField val id: String,
    @SerializedName("userId") @JvmField val userId: String? = null,
    @SerializedName("name") @JvmField val name: String?,
    @SerializedName("style") @JvmField val style: List<Any>? = null,
    @SerializedName("images") @JvmField val images: List<Any>? = null,
    @SerializedName("frameFiles") @JvmField val frameFiles: List<FrameFile>? = null
)
