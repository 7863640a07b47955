/*
 * Rebuilds the camera screen's navigation arguments from a Bundle. fromBundle reads each key in
 * turn and returns an immutable value holding all five. A missing required key, or a null userId
 * or vehicleId, throws IllegalArgumentException at once. Only marker may be absent, and it then
 * becomes null.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obmenix.catchapp.db.entity.MarkerEntity
import java.io.Serializable

data class MarkerCameraFragmentArgs(
  val userId: String,
  val vehicleId: String,
  val imageId: String?,
  val position: Int,
  val marker: MarkerEntity?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarkerCameraFragmentArgs {
      // Lets the Bundle unmarshal a parcelled MarkerEntity with this app's classes.
      bundle.classLoader = MarkerCameraFragmentArgs::class.java.classLoader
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
      // The imageId key must exist, but unlike userId and vehicleId its value may be null.
      val __imageId : String?
      if (bundle.containsKey("imageId")) {
        __imageId = bundle.getString("imageId")
      } else {
        throw IllegalArgumentException("Required argument \"imageId\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        // Bundle.getInt gives 0 if the stored value is not an Int.
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __marker : MarkerEntity?
      if (bundle.containsKey("marker")) {
        // bundle.get is untyped, so MarkerEntity must be Parcelable or Serializable before the
        // cast; otherwise this throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(MarkerEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(MarkerEntity::class.java)) {
          __marker = bundle.get("marker") as MarkerEntity?
        } else {
          throw UnsupportedOperationException(MarkerEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent marker key means no marker rather than an error.
        __marker = null
      }
      return MarkerCameraFragmentArgs(__userId, __vehicleId, __imageId, __position, __marker)
    }
  }
}
