/*
 * Carries the three string arguments a navigation destination needs. fromBundle reads userId,
 * vehicleId and profileId out of a Bundle and rejects any that is absent or null, and the getters
 * hand them back. Equality, hashing and toString are written out over the same three fields, so
 * two instances built from equal bundles compare equal.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.os.Bundle
import androidx.navigation.NavArgs

class VideoActivityArgs(
    private val userId: String,
    private val vehicleId: String,
    private val profileId: String
): NavArgs {
    @Suppress("unused")
    fun getProfileId(): String = profileId

    @Suppress("unused")
    fun getUserId(): String = userId

    @Suppress("unused")
    fun getVehicleId(): String = vehicleId

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoActivityArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // unparcelling uses the app's classes.
            bundle.classLoader = VideoActivityArgs::class.java.classLoader
            // Each argument is required: a missing key and a key mapped to null both throw
            // IllegalArgumentException, with different messages.
            val userId = if (bundle.containsKey("userId")) {
                bundle.getString("userId") ?: throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val vehicleId = if (bundle.containsKey("vehicleId")) {
                bundle.getString("vehicleId") ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            val profileId = if (bundle.containsKey("profileId")) {
                bundle.getString("profileId") ?: throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            return VideoActivityArgs(userId, vehicleId, profileId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoActivityArgs) return false
        if (userId != other.userId) return false
        if (vehicleId != other.vehicleId) return false
        return profileId == other.profileId
    }

    override fun hashCode(): Int {
        // Combines the field hashes in order with the usual multiplier of 31, over the same three
        // fields that equals compares.
        var result = userId.hashCode()
        result = 31 * result + vehicleId.hashCode()
        result = 31 * result + profileId.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoActivityArgs(userId=$userId, vehicleId=$vehicleId, profileId=$profileId)"
    }
}
