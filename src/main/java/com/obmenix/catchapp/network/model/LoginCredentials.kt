package com.obmenix.catchapp.network.model

import com.google.gson.annotations.SerializedName

data class LoginCredentials(
    @SerializedName("username") val username: String?,
    @SerializedName("password") val password: String?
)
