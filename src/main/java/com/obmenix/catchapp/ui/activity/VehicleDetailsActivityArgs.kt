/*
 * Carries the one required vehicleId navigation argument and rebuilds it from a Bundle, failing
 * fast when the argument is missing or null.
 */
package com.obmenix.catchapp.ui.activity

import android.os.Bundle
import androidx.navigation.NavArgs

data class VehicleDetailsActivityArgs(
    val vehicleId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleDetailsActivityArgs {
            // Makes the bundle use this class's loader when it unparcels its contents.
            bundle.classLoader = VehicleDetailsActivityArgs::class.java.classLoader
            // An absent key and a key mapped to null raise different IllegalArgumentException
            // messages.
            val vehicleId: String = if (bundle.containsKey("vehicleId")) {
                val vehicleId = bundle.getString("vehicleId")
                if (vehicleId == null) {
                  throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
                }
                vehicleId
            } else {
              throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            return VehicleDetailsActivityArgs(vehicleId)
        }
    }
}
