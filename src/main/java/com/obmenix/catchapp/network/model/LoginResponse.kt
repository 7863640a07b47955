package com.obmenix.catchapp.network.model

import com.obmenix.catchapp.network.model.user.User
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("user") val user: User?
)
