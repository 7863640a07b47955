/*
 * Drives VIN decoding for one screen. setVinData stores the vehicle id and VIN, then on an IO
 * coroutine either decodes the VIN through the repository or loads the stored decode info of an
 * existing vehicle. Every outcome, including loading and errors, goes to one LiveData stream of
 * Result values. getFeaturePrice separately reports the decode feature price through a callback on
 * the main thread.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehicleFeaturesRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.vin.VinValidator
import java.io.IOException
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VinDecodingViewModel : ViewModel() {
    private val logTag = VinDecodingViewModel::class.java.name

    private val vehiclesRepository: VehiclesRepository = ServiceLocator.getInstance().vehiclesRepository
    private val userRepository: UserRepository = ServiceLocator.getInstance().userRepository
    private val vehicleFeaturesRepository: VehicleFeaturesRepository = ServiceLocator.getInstance().vehicleFeaturesRepository

    private val mutableResult = MutableLiveData<Result<*>>()
    val results: LiveData<Result<*>> get() = mutableResult

    /**
     * Set to true when the decode path runs and to false when the stored-info path runs, so it
     * reflects whichever path started last.
     */
    private var decoding: Boolean = false
    val isDecoding: Boolean
        get() = decoding

    private var vin: String? = null
    private var vehicleId: String? = null

    fun setVinData(vehicleId: String?, vin: String?, decode: Boolean) {
        this.vehicleId = vehicleId
        this.vin = vin
        viewModelScope.launch(Dispatchers.IO) {
            // With no vehicle id there is nothing stored to look up, so decoding is forced; the
            // decode flag also forces it for an existing vehicle.
            if (null == vehicleId || decode) {
                decodeVinAndPost()
            } else {
                fetchVehicleInfo()
            }
        }
    }

    private suspend fun fetchVehicleInfo() {
        decoding = false
        val user = userRepository.getUserBlocking()
        val vehicle = vehiclesRepository.getVehicleInfo(user?.id, vehicleId)
        if (null != vehicle) {
            // postValue is used because this runs on an IO thread.
            mutableResult.postValue(Result.success<Any?>(vehicle.decodeInfo))
        } else {
            mutableResult.postValue(Result.errorMessage<Any>(StatusCode.getMessage(R.string.error_no_vin_decode_info)))
        }
    }

    private suspend fun decodeVinAndPost() {
        decoding = true
        // A null VIN and a VIN rejected by the validator both lead to the invalid-VIN error,
        // posted before any loading state.
        val vin = this.vin?.let { VinValidator.validate(it) }
        if (null == vin) {
            mutableResult.postValue(Result.errorWithCode<Any>(StatusCode.ERROR_INVALID_VIN))
            return
        }
        mutableResult.postValue(Result.loading<Any>())
        try {
            // With no stored user there is nothing to decode against, so an error result is posted.
            val user = userRepository.getUserBlocking()
            if (null == user) {
                mutableResult.postValue(Result.error(null, 0, 1, null))
                return
            }
            mutableResult.postValue(vehiclesRepository.decodeVin(user.id, vin))
        } catch (e: IOException) {
            Logger.logInfo(logTag, e.message)
            mutableResult.postValue(Result.error(null, 0, 1, e.message))
        }
    }

    fun getFeaturePrice(callback: ResultCallback<*>) {
        viewModelScope.launch(Dispatchers.IO) {
            val decimalFormat = DecimalFormat("0.##")
            val feature = vehicleFeaturesRepository.getFeature("decodeVin", "DEFAULT_PROFILE_ID")
            // For example, a price of 12.5 gives "12.5", 10.0 gives "10" and 3.456 gives "3.46"; a
            // missing feature gives "1".
            val price =
                if (null != feature) decimalFormat.format(BigDecimal.valueOf(feature.price.toDouble()))
                else "1"
            // Switching to Main makes the callback run on the main thread.
            withContext(Dispatchers.Main) { callback.onResult(Result.success(price)) }
        }
    }
}
