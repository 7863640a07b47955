/*
 * Builds the navigation action from the add-marker screen to the marker description screen. Its
 * values are packed into a Bundle under the same key names that MarkerAddFragmentArgs reads.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.MarkerEntity
import java.io.Serializable

class MarkerAddFragmentDirections private constructor() {
  /**
   * The class is private, so callers get instances only through the companion factory, typed as
   * NavDirections.
   */
  private data class ActionAddMarkerFragmentToMarkerDescriptionFragment(
    val userId: String,
    val vehicleId: String,
    val imageId: String?,
    val position: Int,
    val isNewMarker: Boolean,
    val marker: MarkerEntity?
  ) : NavDirections {
    override val actionId: Int = R.id.action_addMarkerFragment_to_markerDescriptionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every access to arguments.
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("vehicleId", this.vehicleId)
        result.putString("imageId", this.imageId)
        result.putInt("position", this.position)
        // Parcelable is checked first, so an entity implementing both is stored as Parcelable. If
        // it implements neither, the marker key is left out.
        if (Parcelable::class.java.isAssignableFrom(MarkerEntity::class.java)) {
          result.putParcelable("marker", this.marker as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MarkerEntity::class.java)) {
          result.putSerializable("marker", this.marker as Serializable?)
        }
        result.putBoolean("isNewMarker", this.isNewMarker)
        return result
      }
  }

  companion object {
    fun actionAddMarkerFragmentToMarkerDescriptionFragment(
      userId: String,
      vehicleId: String,
      imageId: String?,
      position: Int,
      isNewMarker: Boolean,
      marker: MarkerEntity?
    ): NavDirections =
        ActionAddMarkerFragmentToMarkerDescriptionFragment(userId, vehicleId, imageId, position,
        isNewMarker, marker)
  }
}
