/*
 * Builds AddMarkerViewModel instances from the user id, vehicle id, position and optional marker
 * given to the constructor.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obmenix.catchapp.db.entity.MarkerEntity

class MarkerViewModelFactory(
    private val userId: String,
    private val vehicleId: String,
    private val position: Int,
    private val markerEntity: MarkerEntity?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so an AddMarkerViewModel is returned for any requested class.
        return AddMarkerViewModel(userId, vehicleId, position, markerEntity) as T
    }
}
