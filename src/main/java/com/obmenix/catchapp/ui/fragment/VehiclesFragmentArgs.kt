/*
 * Builds the vehicles screen's navigation arguments from a Bundle, with one optional string,
 * searchVin, that defaults to null.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class VehiclesFragmentArgs(
    val searchVin: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehiclesFragmentArgs {
            bundle.classLoader = VehiclesFragmentArgs::class.java.classLoader
            val __searchVin : String?
            if (bundle.containsKey("searchVin")) {
                __searchVin = bundle.getString("searchVin")
            } else {
                __searchVin = null
            }
            return VehiclesFragmentArgs(
                searchVin = __searchVin
            )
        }
    }
}
