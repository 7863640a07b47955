package com.obmenix.catchapp.network.model.plate

import com.obmenix.catchapp.network.model.FileInfo
import com.google.gson.annotations.SerializedName

class LicensePlate(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("fileId") val fileId: String?,
    @SerializedName("file") val file: FileInfo?
)
