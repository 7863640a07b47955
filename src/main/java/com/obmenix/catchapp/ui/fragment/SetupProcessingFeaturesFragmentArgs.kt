/*
 * Reads the profileId navigation argument for SetupProcessingFeaturesFragment out of a Bundle.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SetupProcessingFeaturesFragmentArgs(
    val profileId: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupProcessingFeaturesFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = SetupProcessingFeaturesFragmentArgs::class.java.classLoader
            // A missing key throws, but a key stored with a null value yields a null profileId.
            if (!bundle.containsKey("profileId")) {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            } else {
                return SetupProcessingFeaturesFragmentArgs(bundle.getString("profileId"))
            }
        }
    }
}
