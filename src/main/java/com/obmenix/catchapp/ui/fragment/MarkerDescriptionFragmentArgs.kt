/*
 * Rebuilds the arguments of the marker description screen from a navigation Bundle, checking each
 * key before reading it. fromBundle reads the user, vehicle, image, position and new-marker
 * entries, and throws IllegalArgumentException when any of them is absent. The marker entry is the
 * only optional one. The resulting data class is immutable and compared by value.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obmenix.catchapp.db.entity.MarkerEntity
import java.io.Serializable

data class MarkerDescriptionFragmentArgs(
    val userId: String,
    val vehicleId: String,
    val imageId: String?,
    val position: Int,
    val isNewMarker: Boolean,
    val marker: MarkerEntity?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MarkerDescriptionFragmentArgs {
            // The class loader is set first so that a marker stored as a Parcelable can be
            // unpacked with this app's classes when bundle.get is called below.
            bundle.setClassLoader(MarkerDescriptionFragmentArgs::class.java.classLoader)
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __vehicleId : String?
            if (bundle.containsKey("vehicleId")) {
                __vehicleId = bundle.getString("vehicleId")
                if (__vehicleId == null) {
                    throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            // The imageId key must be present, but its value may be null: a bundle holding
            // "imageId" mapped to null yields imageId = null, while a bundle without the key
            // throws.
            val __imageId : String?
            if (bundle.containsKey("imageId")) {
                __imageId = bundle.getString("imageId")
            } else {
                throw IllegalArgumentException("Required argument \"imageId\" is missing and does not have an android:defaultValue")
            }
            val __position : Int
            if (bundle.containsKey("position")) {
                // containsKey is checked first because getInt returns 0 for a missing key, which
                // would look the same as a real position 0.
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __marker : MarkerEntity?
            if (bundle.containsKey("marker")) {
                if (Parcelable::class.java.isAssignableFrom(MarkerEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(MarkerEntity::class.java)) {
                    __marker = bundle.get("marker") as MarkerEntity?
                } else {
                    throw UnsupportedOperationException(MarkerEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __marker = null
            }
            val __isNewMarker : Boolean
            if (bundle.containsKey("isNewMarker")) {
                __isNewMarker = bundle.getBoolean("isNewMarker")
            } else {
                throw IllegalArgumentException("Required argument \"isNewMarker\" is missing and does not have an android:defaultValue")
            }
            // isNewMarker is read after marker, but the constructor takes it before marker,
            // matching the property order.
            return MarkerDescriptionFragmentArgs(__userId, __vehicleId, __imageId, __position, __isNewMarker, __marker)
        }
    }
}
