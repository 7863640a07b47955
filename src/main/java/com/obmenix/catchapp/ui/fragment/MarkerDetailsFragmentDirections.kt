/*
 * Packs the arguments for moving from the marker-details screen to the add-marker screen into a
 * navigation action. Callers can only get one through the companion factory, which returns it as
 * NavDirections for a NavController to follow. The action's arguments Bundle is rebuilt on each
 * read from the seven stored values. equals and hashCode compare it by value across all seven of
 * them.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.MarkerEntity
import java.io.Serializable

class MarkerDetailsFragmentDirections private constructor() {
  private class ActionMarkerDetailsFragmentToAddMarkerFragment(
    private val userId: String,
    private val vehicleId: String,
    private val imageId: String?,
    private val localPath: String,
    private val position: Int,
    private val isNewMarker: Boolean,
    private val marker: MarkerEntity?
  ) : NavDirections {
    /**
     * Navigation resource id of the action that leads to the add-marker destination.
     */
    override val actionId: Int = R.id.action_markerDetailsFragment_to_addMarkerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("vehicleId", this.vehicleId)
        // A null imageId is still written, so the key is present with a null value.
        result.putString("imageId", this.imageId)
        result.putString("localPath", this.localPath)
        result.putInt("position", this.position)
        // The marker is written as a Parcelable when MarkerEntity implements Parcelable, otherwise
        // as a Serializable. If it is neither, no "marker" key is written. A null marker is stored
        // as null under whichever key applies.
        if (Parcelable::class.java.isAssignableFrom(MarkerEntity::class.java)) {
          result.putParcelable("marker", this.marker as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MarkerEntity::class.java)) {
          result.putSerializable("marker", this.marker as Serializable?)
        }
        result.putBoolean("isNewMarker", this.isNewMarker)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMarkerDetailsFragmentToAddMarkerFragment) return false
      if (this.userId != other.userId) return false
      if (this.vehicleId != other.vehicleId) return false
      if (this.imageId != other.imageId) return false
      if (this.localPath != other.localPath) return false
      if (this.position != other.position) return false
      if (this.isNewMarker != other.isNewMarker) return false
      if (this.marker != other.marker) return false
      return true
    }

    /**
     * Folds the fields with a multiplier of 31 in the same order equals checks them, and nullable
     * fields count as 0. Actions that are equal therefore hash alike.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this.userId.hashCode())
      result = 31 * result + (this.vehicleId.hashCode())
      result = 31 * result + (this.imageId?.hashCode() ?: 0)
      result = 31 * result + (this.localPath.hashCode())
      result = 31 * result + (this.position.hashCode())
      result = 31 * result + (this.isNewMarker.hashCode())
      result = 31 * result + (this.marker?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      ("ActionMarkerDetailsFragmentToAddMarkerFragment(userId=${this.userId}, vehicleId=${this.vehicleId},"
          + " imageId=${this.imageId}, localPath=${this.localPath}, position=${this.position}, isNewMarker=${this.isNewMarker},"
          + " marker=$marker)")

  }

  companion object {
    /**
     * The only way to build the action. Every value is passed through unchanged.
     */
    fun actionToAddMarker(
      userId: String,
      vehicleId: String,
      imageId: String?,
      localPath: String,
      position: Int,
      isNewMarker: Boolean,
      marker: MarkerEntity?
    ): NavDirections = ActionMarkerDetailsFragmentToAddMarkerFragment(
      userId,
      vehicleId,
      imageId,
      localPath,
      position,
      isNewMarker,
      marker
    )
  }
}
