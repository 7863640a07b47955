/*
 * Reads the two required string arguments, presetId and profileId, from a navigation Bundle into
 * an immutable value. It throws IllegalArgumentException when either key is absent or holds null.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SetupCollageFragmentArgs(
    val presetId: String,
    val profileId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupCollageFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel values using
            // this app's classes.
            bundle.setClassLoader(SetupCollageFragmentArgs::class.java.classLoader)
            val presetId: String?
            if (bundle.containsKey("presetId")) {
                // A key that is present but maps to null gets a different message from a missing
                // key. For example, a bundle holding presetId = null fails with "marked as
                // non-null".
                presetId = bundle.getString("presetId")
                if (presetId == null) {
                    throw IllegalArgumentException("Argument \"presetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"presetId\" is missing and does not have an android:defaultValue")
            }
            // profileId is checked only after presetId passes, so a bundle missing both keys
            // reports only the presetId error.
            val profileId: String?
            if (bundle.containsKey("profileId")) {
                profileId = bundle.getString("profileId")
                if (profileId == null) {
                    throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            return SetupCollageFragmentArgs(presetId, profileId)
        }
    }
}
