package com.obmenix.catchapp.network.model.vehicle

import com.google.gson.annotations.SerializedName

class GeoLocation(
    @SerializedName("address") val address: String?,
    @SerializedName("lat") val lat: String?,
    @SerializedName("lng") val lng: String?
)
