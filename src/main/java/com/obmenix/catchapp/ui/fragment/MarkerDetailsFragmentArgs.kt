/*
 * Rebuilds the arguments of the marker details screen from a navigation Bundle. fromBundle reads
 * the user, vehicle, image, local path, position and new-marker entries, and throws
 * IllegalArgumentException if any of them is missing. It returns null for the marker when that key
 * is absent. MarkerDetailsFragment calls it in onViewCreated and passes the fields on to its view
 * model factory and to the edit action.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obmenix.catchapp.db.entity.MarkerEntity
import java.io.Serializable

data class MarkerDetailsFragmentArgs(
    val userId: String,
    val vehicleId: String,
    val imageId: String?,
    val localPath: String,
    val position: Int,
    val isNewMarker: Boolean,
    val marker: MarkerEntity?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MarkerDetailsFragmentArgs {
            // Setting the class loader lets bundle.get below rebuild a Parcelable marker with this
            // app's classes.
            bundle.setClassLoader(MarkerDetailsFragmentArgs::class.java.classLoader)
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
            // Unlike userId, vehicleId and localPath, a present imageId key may map to null; only
            // a missing key is rejected.
            val __imageId : String?
            if (bundle.containsKey("imageId")) {
                __imageId = bundle.getString("imageId")
            } else {
                throw IllegalArgumentException("Required argument \"imageId\" is missing and does not have an android:defaultValue")
            }
            // localPath must be present and non-null. For example, a bundle with "localPath"
            // mapped to null throws the "marked as non-null" error rather than reaching the
            // constructor.
            val __localPath : String?
            if (bundle.containsKey("localPath")) {
                __localPath = bundle.getString("localPath")
                if (__localPath == null) {
                    throw IllegalArgumentException("Argument \"localPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"localPath\" is missing and does not have an android:defaultValue")
            }
            val __position : Int
            // getInt and getBoolean return 0 and false for absent keys, so the key check here and
            // for isNewMarker is what makes these arguments required.
            if (bundle.containsKey("position")) {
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
            // The constructor puts localPath after imageId and isNewMarker before marker, which
            // differs from the order of the reads above.
            return MarkerDetailsFragmentArgs(__userId, __vehicleId, __imageId, __localPath,
                    __position, __isNewMarker, __marker)
        }
    }
}
