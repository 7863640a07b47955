/*
 * Carries the single required profileId navigation argument and rebuilds it from a Bundle,
 * rejecting a missing or null value.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class DmsPagerFragmentArgs(
    val profileId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DmsPagerFragmentArgs {
            // The class loader is set before reading, so bundled values resolve against this app's
            // classes.
            bundle.setClassLoader(DmsPagerFragmentArgs::class.java.classLoader)
            val __profileId : String?
            if (bundle.containsKey("profileId")) {
                __profileId = bundle.getString("profileId")
                if (__profileId == null) {
                    throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            return DmsPagerFragmentArgs(__profileId)
        }
    }
}
