/*
 * Backs a profile screen. It takes its repositories from the service locator once, at
 * construction, and exposes account, user and unread in-app message data as LiveData. Each action
 * runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the ViewModel is
 * cleared. Logout and the image lookup report through a caller's callback on the main thread,
 * while refreshData posts its states to resultLiveData instead.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.InappPriority
import com.obmenix.catchapp.db.def.ReadStatus
import com.obmenix.catchapp.db.entity.AccountEntity
import com.obmenix.catchapp.db.entity.InappMessage
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.InappRepository
import com.obmenix.catchapp.repository.ProfilesRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.util.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel : ViewModel() {

    companion object {
        private val TAG = ProfileViewModel::class.java.name
    }

    private val appExecutors: AppExecutors

    private val userRepository: UserRepository

    private val profilesRepository: ProfilesRepository

    private val imageFilesRepository: ImageFilesRepository

    private val vehiclesRepository: VehiclesRepository

    private val inappRepository: InappRepository

    /**
     * Written only by refreshData after a successful fetch; getUserEntityLiveData returns the
     * repository's own LiveData, not this field.
     */
    private val userLiveData: MutableLiveData<UserEntity> = MutableLiveData()

    /**
     * During a refresh this first holds a loading result carrying the stored profile groups, then
     * either a success with the refetched groups or an error message.
     */
    val resultLiveData: MutableLiveData<Result<*>> = MutableLiveData()

    val inappLiveData: LiveData<List<InappMessage>?>

    init {
        Logger.logDebug(TAG, "ProfileViewModel.constructor()")
        appExecutors = ServiceLocator.instance.appExecutors
        userRepository = ServiceLocator.instance.userRepository
        profilesRepository = ServiceLocator.instance.profilesRepository
        imageFilesRepository = ServiceLocator.instance.imageFilesRepository
        vehiclesRepository = ServiceLocator.instance.vehiclesRepository
        inappRepository = ServiceLocator.instance.inappRepository
        // The query is fixed when the ViewModel is built: only UNREAD messages of LOW or NORMAL
        // priority are observed, so other priorities never appear here.
        inappLiveData = inappRepository.getAllByReadStatus(ReadStatus.UNREAD, listOf(InappPriority.LOW, InappPriority.NORMAL))
    }

    fun getAccountsLiveData(): LiveData<List<AccountEntity>> {
        return userRepository.getAccounts()
    }

    fun getUserEntityLiveData(): LiveData<UserEntity?> {
        return userRepository.getUserLiveData()
    }

    fun logout(resetAllVehicles: Boolean, callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Vehicles are reset before logout runs, so the reset happens while the user is still
            // logged in.
            if (resetAllVehicles) {
                vehiclesRepository.resetBlockedVehicle()
            }
            val logoutResult = userRepository.logout()
            // The callback runs on the main thread, so it can update views directly, and it
            // receives whatever result logout returned.
            withContext(Dispatchers.Main) {
                callback?.onResult(logoutResult)
            }
        }
    }

    fun getImagesInProgress(callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is sent before the blocking lookups so the caller can show progress while
            // the query runs on IO.
            withContext(Dispatchers.Main) {
                callback?.onResult(Result.loading<Any>())
            }
            try {
                val user = userRepository.getUserBlocking()
                // If there is no stored user, the !! throws a NullPointerException, which the
                // catch below turns into an error result; that exception's message may be null.
                val rows = imageFilesRepository.getImagesWithStatus(user!!.id, listOf(ImageStatus.PROCESSING, ImageStatus.UPLOADING, ImageStatus.PROCESSED))
                withContext(Dispatchers.Main) {
                    callback?.onResult(Result.success(rows))
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.onResult(Result.errorMessage<Any>(e.message))
                }
            }
        }
    }

    fun delete(account: AccountEntity?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null account is ignored, and the caller is told nothing about completion or
            // failure in either case.
            if (account != null) {
                userRepository.deleteAccount(account)
            }
        }
    }

    fun refreshData() {
        Logger.logDebug(TAG, "refreshData()")
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.getUserBlocking()
            val profiles = profilesRepository.getProfileGroups()
            // Show the stored profiles while the user is being fetched again
            resultLiveData.postValue(Result.loadingWithData(profiles))
            try {
                // A missing user throws here and ends in the error result. After the fetch, the
                // profile groups and the user are read again so that the posted values reflect the
                // fetched data.
                userRepository.fetchUser(user!!.id)
                val updatedProfileList = profilesRepository.getProfileGroups()
                val updatedUser = userRepository.getUserBlocking()
                userLiveData.postValue(updatedUser)
                resultLiveData.postValue(Result.success(updatedProfileList))
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.postValue(Result.errorMessage<Any>(e.message))
            }
        }
    }
}
