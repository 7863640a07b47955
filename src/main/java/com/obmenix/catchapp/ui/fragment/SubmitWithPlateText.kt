/*
 * Reads the plate input and creates a vehicle for the settings' user with that text.
 */
package com.obmenix.catchapp.ui.fragment

import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.ui.dialog.ProgressDialog

// Submits new vehicle with the trimmed plate text
internal fun NewVehicleFragmentBase.submitWithPlateText(
    settings: UserAndSettings,
    dialog: ProgressDialog
) {
    // Only space characters are trimmed, e.g. "  AB 12 " becomes "AB 12"; null text becomes "".
    val plateText: String = binding.plateInput.text?.toString()?.trim(' ') ?: ""
    createVehicle(settings.userId, plateText, dialog)
}
