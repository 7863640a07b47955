/*
 * Sets up the new-vehicle form from the user's settings, features, profile groups and plate
 * images. It also starts a credit load and wires the crop button to a crop dialog over the image
 * at the argument path.
 */
package com.obmenix.catchapp.ui.fragment

import android.graphics.Bitmap
import android.view.View
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.dialog.ImageCropDialog

internal fun NewVehicleFragmentBase.setupNewVehicleForm(
    settings: UserAndSettings,
    features: List<Feature?>,
    profileGroups: List<ProfileGroup?>,
    licensePlateImages: List<LicensePlateImage>,
    args: NewVehicleFragmentArgs
) {
    // Switch settings - Speech to Text
    binding.speechSwitch.isChecked = settings.speechCommands
    // The saved value is set before the fragment becomes the listener, so this initial value does
    // not trigger the change callback.
    binding.speechSwitch.setOnCheckedChangeListener(this)
    // Show progress bar
    binding.progressView.visibility = View.VISIBLE
    // Options
    applyOptions(featureOptions(), profileOptions())
    // Form
    setupForm(settings, features, profileGroups, licensePlateImages)
    // Load credits
    loadCredits(settings)
    // Crop button setup
    binding.cropButton.setOnClickListener { view: View ->
        ImageCropDialog(view.context, args.bitmapPath) { result: Result? ->
            if (result != null && result.type == 1) {
                // Only a type 1 result is used; its data is cast to Bitmap, then previewed and
                // saved.
                showPreview(result.data as Bitmap)
                saveBitmap(result.data as Bitmap)
            }
        }.show()
    }
}
