/*
 * Builds the navigation request from the marker description screen to the marker camera screen.
 * The companion factory wraps its arguments in a private NavDirections value. Each read of its
 * arguments getter packs them into a fresh Bundle, sent under the action id from R.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.MarkerEntity
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point, and callers see
 * just the NavDirections interface.
 */
class MarkerDescriptionFragmentDirections private constructor() {
    private data class ActionMarkerDescriptionFragmentToMarkerCameraFragment(
        public val userId: String,
        public val vehicleId: String,
        public val imageId: String?,
        public val position: Int,
        public val marker: MarkerEntity?
    ) : NavDirections {
        public override val actionId: Int = R.id.action_markerDescriptionFragment_to_markerCameraFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("userId", this.userId)
                result.putString("vehicleId", this.vehicleId)
                result.putString("imageId", this.imageId)
                result.putInt("position", this.position)
                // The marker is written as Parcelable when MarkerEntity implements it, otherwise
                // as Serializable. If it is neither, no marker entry is written at all. A null
                // marker is still stored under the key.
                if (Parcelable::class.java.isAssignableFrom(MarkerEntity::class.java)) {
                    result.putParcelable("marker", this.marker as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MarkerEntity::class.java)) {
                    result.putSerializable("marker", this.marker as Serializable?)
                }
                return result
            }
    }

    public companion object {
        public fun actionToMarkerCameraFragment(
            userId: String,
            vehicleId: String,
            imageId: String?,
            position: Int,
            marker: MarkerEntity?
        ): NavDirections = ActionMarkerDescriptionFragmentToMarkerCameraFragment(userId, vehicleId, imageId, position, marker)
    }
}
