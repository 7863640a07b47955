/*
 * Holds the typed arguments of the add-marker screen and rebuilds them from a navigation Bundle.
 * fromBundle checks each key in turn. A missing required key, or a null for a non-null string,
 * throws IllegalArgumentException. Only marker may be absent.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obmenix.catchapp.db.entity.MarkerEntity
import java.io.Serializable

data class MarkerAddFragmentArgs(
  val userId: String,
  val vehicleId: String,
  val imageId: String?,
  val localPath: String,
  val position: Int,
  val isNewMarker: Boolean,
  val marker: MarkerEntity?
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarkerAddFragmentArgs {
      // This loader lets a Parcelable or Serializable MarkerEntity be unmarshalled with the app's
      // classes.
      bundle.classLoader = MarkerAddFragmentArgs::class.java.classLoader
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
      val __imageId : String?
      if (bundle.containsKey("imageId")) {
        // imageId must be present as a key, but its value may be null.
        __imageId = bundle.getString("imageId")
      } else {
        throw IllegalArgumentException("Required argument \"imageId\" is missing and does not have an android:defaultValue")
      }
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
      // The key check is needed because getInt returns 0 for an absent key, which would hide a
      // missing position.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __marker : MarkerEntity?
      if (bundle.containsKey("marker")) {
        // This is a runtime check on the entity type. If the type is neither Parcelable nor
        // Serializable, reading fails with UnsupportedOperationException instead of a cast error.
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
      // As with position, getBoolean would return false for an absent key, so absence is rejected
      // explicitly.
      if (bundle.containsKey("isNewMarker")) {
        __isNewMarker = bundle.getBoolean("isNewMarker")
      } else {
        throw IllegalArgumentException("Required argument \"isNewMarker\" is missing and does not have an android:defaultValue")
      }
      // The constructor order differs from the read order: position comes before isNewMarker and
      // marker.
      return MarkerAddFragmentArgs(__userId, __vehicleId, __imageId, __localPath, __position,
          __isNewMarker, __marker)
    }
  }
}
