/*
 * Turns a Bundle into a typed holder for the user, vehicle and profile identifiers that the
 * video-record screen receives. fromBundle reads each key in turn and throws
 * IllegalArgumentException at the first key that is absent. A key that is present but mapped to
 * null still passes and gives a null field, so having the key and having a value are separate
 * checks.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class VideoRecordFragmentArgs(
    val userId: String?,
    val vehicleId: String?,
    val profileId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoRecordFragmentArgs {
            // Sets the Bundle's class loader before any read, so values that need unparcelling
            // resolve against this app's classes.
            bundle.classLoader = VideoRecordFragmentArgs::class.java.classLoader
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __vehicleId : String?
            if (bundle.containsKey("vehicleId")) {
                __vehicleId = bundle.getString("vehicleId")
            } else {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            val __profileId : String?
            if (bundle.containsKey("profileId")) {
                __profileId = bundle.getString("profileId")
            } else {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            return VideoRecordFragmentArgs(__userId, __vehicleId, __profileId)
        }
    }
}
