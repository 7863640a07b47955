package com.obmenix.catchapp.ui.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obmenix.catchapp.NavGraphDirections
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.relation.UserAndSettings

class ProfileFragment : ProfileFragmentBase() {
    override fun onUserAndSettingsChanged(userAndSettings: UserAndSettings?) {
        // A layout without imgProfile is skipped silently.
        binding.root.findViewById<ImageView>(R.id.imgProfile)?.let {
            // A null userAndSettings leaves the image's visibility as it was.
            if (userAndSettings != null) {
                if (userAndSettings.profilePictureUrl != null) {
                    Glide.with(this).load(userAndSettings.profilePictureUrl).m().c().into(it)
                    it.visibility = View.VISIBLE
                }
                else {
                    // No picture URL hides the image instead of showing an empty view.
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Every entry opens the same setup destination; the string picks the screen, so it must match
     * a value the destination recognises exactly.
     */
    override fun openSimulator() {
        navigateTo(
            NavGraphDirections.actionToSetup("SIMULATOR", userViewModel.currentProfile)
        )
    }

    override fun openBackgroundSetup() {
        navigateTo(
            NavGraphDirections.actionToSetup("BACKGROUND_SETUP", userViewModel.currentProfile)
        )
    }

    override fun openImporterSetup() {
        navigateTo(
            NavGraphDirections.actionToSetup("IMPORTER_SETUP", userViewModel.currentProfile)
        )
    }

    override fun openCollagePresets() {
        navigateTo(
            NavGraphDirections.actionToSetup("PRESET_COLLAGES", userViewModel.currentProfile)
        )
    }

    override fun openProcessingFeatures() {
        navigateTo(
            NavGraphDirections.actionToSetup("PROCESSING_FEATURES", userViewModel.currentProfile)
        )
    }

    override fun openFramePresets() {
        navigateTo(
            NavGraphDirections.actionToSetup("PRESET_FRAMES", userViewModel.currentProfile)
        )
    }

    override fun openDmsSetup() {
        navigateTo(
            NavGraphDirections.actionToSetup("DMS_SETUP", userViewModel.currentProfile)
        )
    }
}
