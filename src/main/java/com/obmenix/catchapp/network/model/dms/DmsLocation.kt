package com.obmenix.catchapp.network.model.dms

import com.google.gson.annotations.SerializedName

class DmsLocation(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
