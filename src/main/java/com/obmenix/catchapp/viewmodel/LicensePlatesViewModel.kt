/*
 * Serves a user's license plates as LiveData of Result, reading local storage first. Each user
 * change reads the stored plates. When connected, it then refreshes them from the remote source,
 * stores them and reads them again, so every emitted state carries local data.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.LicensePlateRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.util.NetworkStatusInfo

class LicensePlatesViewModel: ViewModel() {

    private val licensePlateRepository: LicensePlateRepository =
        ServiceLocator.getInstance().getLicensePlateRepository()

    private val userRepository: UserRepository = ServiceLocator.getInstance().getUserRepository()

    /**
     * On each user change, switchMap stops observing the previous load; a null user passes a null
     * id on.
     */
    val licensePlateLiveData = userRepository.getUserLiveData().switchMap { user->
        fetchLicensePlates(user?.id)
    }

    private fun fetchLicensePlates(userId: String?) = liveData {
        val initialData = licensePlateRepository.queryLicensePlates()

        val isConnected = NetworkStatusInfo.connected
        if (!isConnected) {
            // Offline: only the locally stored plates are served
            licensePlateRepository.queryLicensePlates()?.let { emit(Result.success(it)) }
            return@liveData
        }
        // The snapshot taken before the fetch backs both this loading state and the error state.
        emit(Result.loading(initialData))
        try {
            val apiResponse = licensePlateRepository.fetchLicensePlates(userId)
            if (apiResponse.isSuccessful) {
                licensePlateRepository.saveLicensePlates(apiResponse.body())
            }
            // Runs even after an unsuccessful response, which therefore still ends in success; a
            // null query result emits nothing.
            licensePlateRepository.queryLicensePlates()?.let { emit(Result.success(it)) }
        }
        catch (ex: Throwable) {
            Logger.logInfo("NetworkBoundResource", "$ex")
            emit(Result.error(initialData, "$ex"))
        }
    }

}
