/*
 * Turns a navigation argument bundle into the two required ids for SetupFrameFragment. Each key
 * must be present and hold a non-null string, otherwise IllegalArgumentException is thrown.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SetupFrameFragmentArgs(
    val presetId: String,
    val profileId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupFrameFragmentArgs {
            // Set before any read, so unparceling uses this class's loader.
            bundle.classLoader = SetupFrameFragmentArgs::class.java.classLoader
            val __presetId : String?
            if (bundle.containsKey("presetId")) {
                __presetId = bundle.getString("presetId")
                if (__presetId == null) {
                    throw IllegalArgumentException("Argument \"presetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"presetId\" is missing and does not have an android:defaultValue")
            }
            val __profileId : String?
            if (bundle.containsKey("profileId")) {
                __profileId = bundle.getString("profileId")
                if (__profileId == null) {
                    throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            return SetupFrameFragmentArgs(__presetId, __profileId)
        }
    }
}
