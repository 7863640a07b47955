/*
 * Holds the optional VIN navigation argument and rebuilds it from a Bundle.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class AddVehicleFragmentArgs(
    val vin: String?,
) : NavArgs {

    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddVehicleFragmentArgs {
            // Sets the class loader so the bundle unparcels with this app's classes.
            bundle.classLoader = AddVehicleFragmentArgs::class.java.classLoader
            // A missing "vin" key yields null, the same as a stored null string.
            val vin : String? = if (bundle.containsKey("vin")) {
                bundle.getString("vin")
            } else {
                null
            }

            return AddVehicleFragmentArgs(vin)
        }
    }
}
