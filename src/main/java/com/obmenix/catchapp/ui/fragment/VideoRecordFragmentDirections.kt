/*
 * Builds the navigation request from the video-record screen to the video player, carrying five
 * non-null string identifiers. Callers go only through the companion factory. The private data
 * class supplies the action id and writes its fields into a Bundle whenever arguments is read.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle

import androidx.navigation.NavDirections

import com.obmenix.catchapp.R

class VideoRecordFragmentDirections {
    private data class ActionVideoRecordFragmentToVideoPlayerFragment(
        private val userId: String,
        private val vehicleId: String,
        private val presetId: String,
        private val targetId: String,
        private val profileId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_videoRecordFragment_to_videoPlayerFragment

        /**
         * A new Bundle is built on every read, so changes a caller makes to one returned Bundle do
         * not show up in the next.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("userId", this.userId)
                result.putString("vehicleId", this.vehicleId)
                result.putString("presetId", this.presetId)
                result.putString("targetId", this.targetId)
                result.putString("profileId", this.profileId)
                return result
            }
    }

    companion object {
        fun actionVideoRecordFragmentToVideoPlayerFragment(
            userId: String,
            vehicleId: String,
            presetId: String,
            targetId: String,
            profileId: String
        ): NavDirections =
            ActionVideoRecordFragmentToVideoPlayerFragment(userId, vehicleId, presetId, targetId,
                    profileId)
    }
}
