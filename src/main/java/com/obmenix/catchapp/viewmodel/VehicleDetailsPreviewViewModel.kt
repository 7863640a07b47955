/*
 * Fetches one vehicle's details when the view model is created and holds the outcome in
 * detailsResult. It first marks the result as loading, then fetches on the IO dispatcher. It then
 * posts either the repository's result or, if an IOException occurs, an error with code 1 and the
 * exception message.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.VehicleDetailsRepository
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VehicleDetailsPreviewViewModel(vehicleId: String) : ViewModel() {
    private val vehicleDetailsRepository: VehicleDetailsRepository = ServiceLocator.getInstance().vehicleDetailsRepository
    private val detailsResult: MutableLiveData<Result<*>> = MutableLiveData<Result<*>>()
    private val tag: String = VehicleDetailsPreviewViewModel::class.java.name

    init {
        // Load the vehicle details
        loadDetails(vehicleId)
    }

    /**
     * Returns a VehicleDetailsPreviewViewModel for the given vehicleId, whatever modelClass is
     * requested.
     */
    class ViewModelFactory(private val vehicleId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) : T {
            @Suppress("UNCHECKED_CAST")
            return VehicleDetailsPreviewViewModel(vehicleId) as T
        }
    }

    private fun loadDetails(vehicleId: String) {
        // Set before the coroutine starts, so the result holds a loading state while the fetch is
        // in progress.
        detailsResult.postValue(Result.loading<Any>())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = vehicleDetailsRepository.getVehicleDetails(vehicleId)
                detailsResult.postValue(result)

            } catch (e: IOException) {
                Logger.logInfo(tag, "init() - error: ${e.message}")
                // Only IOException is mapped to this error; any other exception is not caught
                // here.
                detailsResult.postValue(Result.errorWithCodeMessage<Any>(1, e.message))
            }
        }
    }
}
