/*
 * Holds one customer record read from JSON by Gson, where each @SerializedName key maps a JSON
 * field onto a property. Every setter is private, so values come only from deserialization and
 * other code can read them but not change them.
 */
package com.obmenix.catchapp.network.model.user

import com.obmenix.catchapp.network.model.Credit
import com.obmenix.catchapp.network.model.FileInfo
import com.google.gson.annotations.SerializedName

class Customer {

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("phone")
    var phone: String? = null
        private set

    @SerializedName("address")
    var address: String? = null
        private set

    @SerializedName("logoId")
    var logoId: String? = null
        private set

    @SerializedName("logo")
    var logo: FileInfo? = null
        private set

    @SerializedName("credit")
    var credit: Credit? = null
        private set

    @SerializedName("status")
    var status: String? = null
        private set

    /**
     * Gson builds the object through its no-argument constructor. A flag missing from the JSON
     * therefore keeps this false default, and the same holds for the three flags below.
     */
    @SerializedName("fillableImageEnabled")
    var isFillableImageEnabled: Boolean = false
        private set

    @SerializedName("panoramaEnabled")
    var isPanoramaEnabled: Boolean = false
        private set

    @SerializedName("threeSixtyVideo")
    var isThreeSixtyVideo: Boolean = false
        private set

    @SerializedName("geoLocationEnabled")
    var isGeoLocationEnabled: Boolean = false
        private set

    @SerializedName("guidelineLink")
    var guidelineLink: String? = null
        private set

}
