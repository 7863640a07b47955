package com.obmenix.catchapp.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * name is the role ("user", ...), type the plan ("premium", "basic", ...).
 */
class Role(
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?
)
