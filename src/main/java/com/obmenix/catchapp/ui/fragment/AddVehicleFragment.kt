/*
 * After the base class sets up the view, sends clicks from both image buttons to the base onClick.
 * That method opens either manual new-vehicle entry or the VIN scanner.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.View

import com.obmenix.catchapp.service.tracker.ScreenName

@ScreenName(name = "add_vehicle")
class AddVehicleFragment :  AddVehicleFragmentBase(), View.OnClickListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageButton2.setOnClickListener(this)
        binding.imageButton.setOnClickListener(this)
    }
}
