/*
 * Reads the fragment's single navigation argument, profileId, from a Bundle into a typed value; a
 * missing key and a null value each throw IllegalArgumentException.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class BackgroundSetupFragmentArgs(
    val profileId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BackgroundSetupFragmentArgs {
            // Set before reading, so values stored in the bundle resolve with the app's class
            // loader.
            bundle.setClassLoader(BackgroundSetupFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("profileId")) {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }

            return BackgroundSetupFragmentArgs(
                bundle.getString("profileId")
                    ?: throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
