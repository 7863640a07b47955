/*
 * Profile screen that shows the user's picture and turns each menu action declared in its base
 * class into a navigation. Every open* method calls NavGraphDirections.actionOpenSetup with a
 * fixed key string and the current profileId from userViewModel. Only the key differs between
 * these calls, so the key picks which setup screen opens. Picture updates come through
 * onUserAndSettingsChanged.
 */
package com.obmenix.catchapp.ui.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obmenix.catchapp.NavGraphDirections
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.relation.UserAndSettings

class ProfileFragment : ProfileFragmentBase() {
    /**
     * If the image view is missing or userAndSettings is null, nothing changes. A null picture URL
     * hides the image. Otherwise Glide loads the picture center-cropped and then circle-cropped,
     * and the image is shown.
     */
    override fun onUserAndSettingsChanged(userAndSettings: UserAndSettings?) {
        binding.root.findViewById<ImageView>(R.id.imgProfile)?.let {
            if (userAndSettings != null) {
                if (userAndSettings.profilePictureUrl != null) {
                    Glide.with(this).load(userAndSettings.profilePictureUrl).centerCrop().circleCrop().into(it)
                    it.visibility = View.VISIBLE
                }
                else {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Differs from the other open* methods only in the key string passed as the first argument.
     */
    override fun openTestSimulator() {
        navigateTo(
            NavGraphDirections.actionOpenSetup("SIMULATOR", userViewModel.profileId)
        )
    }

    override fun openBackgroundSetup() {
        navigateTo(
            NavGraphDirections.actionOpenSetup("BACKGROUND_SETUP", userViewModel.profileId)
        )
    }

    override fun openImporter() {
        navigateTo(
            NavGraphDirections.actionOpenSetup("IMPORTER_SETUP", userViewModel.profileId)
        )
    }

    override fun openCollageSetup() {
        navigateTo(
            NavGraphDirections.actionOpenSetup("PRESET_COLLAGES", userViewModel.profileId)
        )
    }

    override fun openProcessingFeaturesSetup() {
        navigateTo(
            NavGraphDirections.actionOpenSetup("PROCESSING_FEATURES", userViewModel.profileId)
        )
    }

    override fun openPresetFrameSetup() {
        navigateTo(
            NavGraphDirections.actionOpenSetup("PRESET_FRAMES", userViewModel.profileId)
        )
    }

    override fun openInterfaceSetup() {
        navigateTo(
            NavGraphDirections.actionOpenSetup("DMS_SETUP", userViewModel.profileId)
        )
    }
}
