/*
 * Describes the navigation action from the new-vehicle screen to the vehicle screen, which puts an
 * optional VIN into a Bundle under the "searchVin" key and stores a null VIN as a null string.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obmenix.catchapp.R

class NewVehicleFragmentDirections private constructor() {
    private data class ActionNewVehicleFragmentToVehicleFragment(
        val searchVin: String? = null,
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("searchVin", this.searchVin)
                return result
            }

        override val actionId: Int = R.id.action_newVehicleFragment_to_vehicleFragment
    }

    companion object
}
