/*
 * Builds a LiveData chain of vehicle images for the current user's preset of one vehicle, and
 * loads that vehicle's feature list in the background. Repositories come from the shared
 * ServiceLocator instance. Background work runs on the IO dispatcher, and callbacks are invoked on
 * the main dispatcher.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VehicleImagesViewModel(
    private val vehicleId: String?,
    private val position: Int,
    viewType: Int
) : ViewModel() {

    private val userRepository = ServiceLocator.getInstance().userRepository
    private val vehiclesRepository = ServiceLocator.getInstance().vehiclesRepository
    private val imageFilesRepository = ServiceLocator.getInstance().imageFilesRepository
    private val userSettingsRepository = ServiceLocator.getInstance().userSettingsRepository

    // Current user -> preset of this vehicle -> images of that preset
    val vehiclePresetsLiveData =
        userRepository.getUserLiveData().switchMap {
                // A null user emission passes a null user id on to the preset lookup.
                vehiclesRepository.getVehiclePresetLiveData(it?.id, vehicleId)
            }.switchMap {
            // Each new preset emission replaces the previous image source with images for that
            // vehicle, preset, position and view type; no preset means no images.
            it?.let { imageFilesRepository.getVehicleImagesLiveData(it.vehicleId, it.presetId, position, viewType) }
        }

    fun loadVehicleFeatures(callback: ResultCallback<*>) {
        // The callback is invoked only when both a user and a vehicleId exist; otherwise the
        // coroutine ends without reporting anything.
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.getUserBlocking() ?: return@launch
            val vehicleId = vehicleId ?: return@launch
            val vehicle = vehiclesRepository.getVehicle(user.id, vehicleId)
            // If no vehicle is found, featuresList is null and success is still reported with
            // null.
            val featuresList = vehicle?.featuresList
            withContext(Dispatchers.Main) {
                callback.onResult(Result.success(featuresList))
            }
        }
    }

    private fun getUserSettings(callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The callback runs only when the repository returns a non-null result for this fixed
            // profile id.
            userRepository.getUserAndSettings("DEFAULT_PROFILE_ID")?.let {
                withContext(Dispatchers.Main) { callback?.onResult(Result.success(it)) }
            }
        }
    }

    /**
     * The factory requires a non-null vehicleId, so models it creates always have one.
     */
    class Factory(
        private val vehicleId: String,
        private val position: Int,
        private val viewType: Int,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VehicleImagesViewModel(vehicleId, position, viewType) as T
        }
    }
}
