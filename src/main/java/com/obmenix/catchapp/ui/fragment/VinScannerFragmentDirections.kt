/*
 * Builds the navigation request from the VIN scanner to the new-vehicle screen, carrying the
 * scanned VIN and the image path. Both values may be null and are stored under their keys exactly
 * as given.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle

import androidx.navigation.NavDirections

import com.obmenix.catchapp.R

class VinScannerFragmentDirections {
    private data class ActionVinScannerFragmentToNewVehicleFragment(
        private val vin: String?,
        private val bitmapPath: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_vinScannerFragment_to_newVehicleFragment

        /**
         * A new Bundle is built each time this property is read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("vin", this.vin)
                result.putString("bitmapPath", this.bitmapPath)
                return result
            }
    }

    companion object {
        fun actionVinScannerFragmentToNewVehicleFragment(vin: String?, bitmapPath: String?):
                NavDirections = ActionVinScannerFragmentToNewVehicleFragment(vin, bitmapPath)
    }
}
