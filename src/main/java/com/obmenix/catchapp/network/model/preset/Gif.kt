package com.obmenix.catchapp.network.model.preset

import com.google.gson.annotations.SerializedName

class Gif(@SerializedName("id") val id: String?)
