/*
 * Fetches vehicle body types once, when the view model is created, on the IO dispatcher. It
 * exposes the result and any failure as read-only LiveData. A non-successful response becomes an
 * Exception with a localized message, while an IOException is sent to Crashlytics and forwarded
 * unchanged.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.BodyType
import com.obmenix.catchapp.util.Event
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BodyTypeViewModel : ViewModel() {
    /**
     * Nullable so a successful response without a body can be posted as is.
     */
    private val bodyTypes = MutableLiveData<List<BodyType>?>()

    private val error = MutableLiveData<Event<Exception>>()

    private val repository = ServiceLocator.getInstance().vehiclesRepository

    private val resources = ServiceLocator.getInstance().resources

    init {
        // The work runs off the main thread, so results are delivered with postValue instead of
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repository.getBodyTypes()
                if (result.isSuccessful) {
                    bodyTypes.postValue(result.body())
                } else {
                    error.postValue(Event(Exception(resources.getString(R.string.something_went_wrong))))
                }
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                error.postValue(Event(e))
            }
        }
    }

    /**
     * The mutable field is returned under its read-only type, so observers cannot write to it.
     */
    fun getBodyTypes(): LiveData<List<BodyType>?> {
        return bodyTypes
    }

    fun getError(): LiveData<Event<Exception>> {
        return error
    }

}
