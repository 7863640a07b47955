/*
 * Builds navigation directions from the add-vehicle screen. One action carries optional VIN and
 * bitmap path arguments, and the other carries none.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.obmenix.catchapp.R

class AddVehicleFragmentDirections private constructor() {
    private data class ActionAddVehicleFragmentToNewVehicleFragment(
        val vin: String?,
        val bitmapPath: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_addVehicleFragment_to_newVehicleFragment

        /**
         * Both keys are always put, even when null, so the target finds them present with null
         * values.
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
        fun toNewVehicle(
            vin: String? = null,
            bitmapPath: String? = null
        ): NavDirections = ActionAddVehicleFragmentToNewVehicleFragment(vin, bitmapPath)

        /**
         * Uses a separate action id, with an empty argument bundle.
         */
        fun toNewVehicleDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_addVehicleFragment_to_newVehicleFragmentDefault)
    }
}
