/*
 * Shows the location's latitude and longitude in the location banner, then passes the location to
 * the view model.
 */
package com.obmenix.catchapp.ui.fragment

import android.location.Location

internal fun NewVehicleFragmentBase.showLocation(location: Location, addParam: Boolean) {
    // Show location
    requireBinding.locationBanner.messageText.text =
        "Lat/Lng: ${location.latitude}; ${location.longitude}"
    // Notify view model
    viewModel.setLocation(location)
}
