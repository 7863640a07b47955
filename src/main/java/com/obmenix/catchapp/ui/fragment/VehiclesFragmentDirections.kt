/*
 * Describes navigation actions that leave the vehicles screen, each as a NavDirections value that
 * pairs a resource action id with string arguments. Every read of arguments builds a new Bundle
 * from the stored fields. The companion exposes a factory only for the video action, and the
 * details action has none here.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obmenix.catchapp.R

/**
 * The private constructor blocks instances, so callers go through the companion.
 */
class VehiclesFragmentDirections private constructor() {
    private data class ActionVehicleFragmentToVehicleDetailsActivity(
        val vehicleId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_vehicle_fragment_to_vehicle_details_activity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("vehicleId", this.vehicleId)
                return result
            }
    }

    private data class ActionVehicleFragmentToVideoActivity(
        val userId: String,
        val vehicleId: String,
        val profileId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_vehicle_fragment_to_video_activity

        /**
         * The keys userId, vehicleId and profileId are the names the destination reads back.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("userId", this.userId)
                result.putString("vehicleId", this.vehicleId)
                result.putString("profileId", this.profileId)
                return result
            }
    }

    companion object {
        fun actionVehicleFragmentToVideoActivity(
            userId: String,
            vehicleId: String,
            profileId: String
        ): NavDirections = ActionVehicleFragmentToVideoActivity(userId, vehicleId, profileId)
    }
}
