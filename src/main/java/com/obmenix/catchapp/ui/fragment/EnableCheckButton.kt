/*
 * Makes the save button respond to taps again.
 */
package com.obmenix.catchapp.ui.fragment

internal fun NewVehicleFragmentBase.enableCheckButton() {
    requireBinding.saveButton.isClickable = true
}
