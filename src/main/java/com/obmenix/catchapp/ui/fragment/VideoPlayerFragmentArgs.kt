/*
 * Turns a navigation argument Bundle into five required non-null string ids. It throws
 * IllegalArgumentException as soon as any of them is absent or null.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds the five ids. VideoPlayerFragment passes all but profileId to its view-model factory.
 */
data class VideoPlayerFragmentArgs(
    val userId: String,
    val vehicleId: String,
    val presetId: String,
    val targetId: String,
    val profileId: String) : NavArgs {
    companion object {
        /**
         * A static entry point for Java callers that delegates to parseBundle unchanged.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs = parseBundle(bundle)

        fun parseBundle(bundle: Bundle): VideoPlayerFragmentArgs {

            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.setClassLoader(VideoPlayerFragmentArgs::class.java.classLoader)

            // Each id is checked twice: a missing key and a key mapped to null throw with
            // different messages. Checks run in declaration order, so an empty bundle fails on
            // userId and the later keys are never inspected.
            if (!bundle.containsKey("userId")) {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
            }
            val userId: String? = bundle.getString("userId")
            if (userId == null) throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("vehicleId")) {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue");
            }
            val vehicleId: String? = bundle.getString("vehicleId")
            if (vehicleId == null) throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("presetId")) {
                throw IllegalArgumentException("Required argument \"presetId\" is missing and does not have an android:defaultValue");
            }
            val presetId: String? = bundle.getString("presetId")
            if (presetId == null) throw IllegalArgumentException("Argument \"presetId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("targetId")) {
                throw IllegalArgumentException("Required argument \"targetId\" is missing and does not have an android:defaultValue");
            }
            val targetId: String? = bundle.getString("targetId")
            if (targetId == null) throw IllegalArgumentException("Argument \"targetId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("profileId")) {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue");
            }
            val profileId: String? = bundle.getString("profileId")
            if (profileId == null) throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")

            // Reached only when all five checks pass; the values get no other validation before
            // being stored.
            return VideoPlayerFragmentArgs(userId, vehicleId, presetId, targetId, profileId)
        }
    }
}
