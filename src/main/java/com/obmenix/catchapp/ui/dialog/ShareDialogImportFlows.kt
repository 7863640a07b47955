/*
 * ShareDialog extensions for the import flow: confirmation dialogs are built from string resources
 * and shown at once. Import itself runs through importImages, either from a dialog's action lambda
 * or called directly.
 */
package com.obmenix.catchapp.ui.dialog

import androidx.appcompat.app.AlertDialog
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.share.CameraShareAdapter
import com.obmenix.catchapp.adapter.share.ShareItem

internal fun ShareDialog.showImportConfirmation(): AlertDialog = ConfirmationDialog(
    context,
    R.string.share_vehicle,
    R.string.vehicle_share_copy_title,
    R.string.import_vehicle,
    R.string.cancel
) {
    importImages()
}.show()

internal fun ShareDialog.submitCameraShareList(
    adapter: CameraShareAdapter,
    cameras: MutableList<ShareItem>
) {
    adapter.replaceItems(cameras)
}

/**
 * No action lambda is passed here, unlike in showImportConfirmation.
 */
internal fun ShareDialog.showImportMessageConfirmation(): AlertDialog = ConfirmationDialog(
    context,
    R.string.share_vehicle,
    context.getString(R.string.import_confirm_message),
    R.string.import_vehicle,
).show()

internal fun ShareDialog.startImportAfterConfirmation() {
    importImages()
}
