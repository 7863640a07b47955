package com.obmenix.catchapp.network.model.frame

import com.obmenix.catchapp.network.model.FileInfo
import com.google.gson.annotations.SerializedName

class FrameFile(
    @SerializedName("id") @JvmField val frameFileId: String? = null,
    @SerializedName("fileId") @JvmField val fileId: String? = null,
    @SerializedName("key") @JvmField val key: String? = null,
    @SerializedName("file") @JvmField val fileInfo: FileInfo? = null
)
