/*
 * Loads and saves the fillable placeholder values for one user, vehicle and target, and publishes
 * every outcome through a single live data stream. Loading starts as soon as the view model is
 * built: it posts a loading result first, then the repository's result. setFillableValues follows
 * the same loading-then-result pattern. It also returns the result directly, so a caller can react
 * to a save while observers receive the same value.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.adapter.fillableImage.FillablePlaceholder
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.FillableRepository
import com.obmenix.catchapp.repository.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FillableViewModel (
    private val userId: String,
    private val vehicleId: String,
    private val targetId: String
) : ViewModel() {
    private val fillableRepository: FillableRepository = ServiceLocator.getInstance().getFillableRepository()
    private val resultLiveData = MutableLiveData<Result<List<FillablePlaceholder>>>()

    init {
        getFillableItems()
    }

    /**
     * Runs on the IO dispatcher in viewModelScope, so it is cancelled when the view model is
     * cleared. Because it runs off the main thread, it updates observers with postValue.
     */
    private fun getFillableItems() = viewModelScope.launch(Dispatchers.IO) {
        resultLiveData.postValue(Result.loading<List<FillablePlaceholder>>())

        val fillableResult = fillableRepository.getFillableValues(getUserId(), getVehicleId(), getTargetId())
        resultLiveData.postValue(fillableResult)
    }

    fun getResults(): LiveData<Result<List<FillablePlaceholder>>> = resultLiveData

    fun getTargetId(): String {
        return targetId
    }

    fun getUserId(): String {
        return userId
    }

    fun getVehicleId(): String {
        return vehicleId
    }

    /**
     * Unlike the initial load, this runs on whatever dispatcher the caller uses. postValue lets it
     * publish from any thread.
     */
    suspend fun setFillableValues(placeholders: List<FillablePlaceholder>) : Result<List<FillablePlaceholder>> {
        resultLiveData.postValue(Result.loading<List<FillablePlaceholder>>())

        val result = fillableRepository.setFillableValues(userId, vehicleId, targetId, placeholders)
        resultLiveData.postValue(result)

        return result
    }

    class FillableFactory(
            private val userId: String,
            private val vehicleId: String,
            private val targetId: String
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a FillableViewModel from the three stored ids.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) : T {
            @Suppress("UNCHECKED_CAST")
            return FillableViewModel(
                    userId,
                    vehicleId,
                    targetId
            ) as T
        }
    }
}
