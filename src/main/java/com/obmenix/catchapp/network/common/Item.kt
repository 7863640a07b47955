/*
 * Gson maps the JSON keys id and name onto this pair, and name may be absent, giving null.
 */
package com.obmenix.catchapp.network.common

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?
) {
    override fun toString(): String {
        return "Item(id='$id', name=$name)"
    }
}
