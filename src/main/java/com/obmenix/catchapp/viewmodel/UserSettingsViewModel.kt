/*
 * Loads and saves the settings of one profile for a settings screen. getUserAndSettings reads
 * profile groups, the user's settings, processing features and license plates, then hands them to
 * a callback as one combined result. save stores a chosen list of default features for the stored
 * user, then queues a sync worker for the same profile. Both run on Dispatchers.Default under one
 * supervisor job, so a failed load or save is logged without cancelling the other.
 */
package com.obmenix.catchapp.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.relation.UserSettingsAndFeatures
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.LicensePlateRepository
import com.obmenix.catchapp.repository.ProfilesRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehicleFeaturesRepository
import com.obmenix.catchapp.util.AppExecutors
import com.obmenix.catchapp.worker.UserSettingsSyncWorker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class UserSettingsViewModel internal constructor(profileId: String?) : ViewModel() {
    private val logTag = UserSettingsViewModel::class.java.name
    // Failures in launched coroutines are only logged
    private val scopeContext: CoroutineContext = Dispatchers.Default.plus(SupervisorJob(viewModelScope.coroutineContext[Job]))
        .plus(CoroutineExceptionHandler { _, throwable -> Logger.logInfo(logTag, "ERROR: $throwable") })
    /**
     * Every repository call below uses this id, so a null id still gives a usable fixed key.
     */
    private val profileId: String = profileId ?: "DEFAULT_PROFILE_ID"
    private val userRepository: UserRepository = ServiceLocator.getInstance().userRepository
    private val vehicleFeaturesRepository: VehicleFeaturesRepository = ServiceLocator.getInstance().vehicleFeaturesRepository
    private val profilesRepository: ProfilesRepository = ServiceLocator.getInstance().profilesRepository
    private val licensePlateRepository: LicensePlateRepository = ServiceLocator.getInstance().licensePlateRepository
    private val appExecutors: AppExecutors = ServiceLocator.getInstance().appExecutors
    /**
     * Observers follow the stored user as the repository updates it, with no call from this class
     * needed.
     */
    var userLiveData: LiveData<UserEntity?> = userRepository.getUserLiveData()
    private val mutableLiveData = MutableLiveData<Any>()

    fun getUserAndSettings(callback: ResultCallback<UserSettingsAndFeatures?>?) {
        Logger.logDebug(logTag, "getUserAndSettings()")
        // Passing scopeContext replaces viewModelScope's own job with the supervisor job, so this
        // coroutine becomes its child.
        viewModelScope.launch(scopeContext) {
            // The four reads run one after another. If any of them throws, the exception handler
            // logs it and the callback is never called.
            val profiles = profilesRepository.getProfileGroups()
            val userAndSettings = userRepository.getUserAndSettings(profileId)
            val vehicleFeatures = vehicleFeaturesRepository.getProcessingFeatures(profileId)
            val licensePlates = licensePlateRepository.queryLicensePlates()

            // The callback is delivered on the main thread
            withContext(Dispatchers.Main) {
                // Builds the combined result after all four reads finish, so the caller gets it in
                // a single callback.
                val userSettingsAndFeatures = UserSettingsAndFeatures(profiles, userAndSettings, vehicleFeatures, licensePlates)
                callback?.onResult(Result.success<UserSettingsAndFeatures?>(userSettingsAndFeatures))
            }
        }
    }

    fun save(context: Context?, params: List<*>?) {
        // Not cancelled with the view model: a save made just before the screen closes still
        // completes and queues its sync.
        viewModelScope.launch(scopeContext + NonCancellable) {
            val user = userRepository.getUserBlocking()
            // params holds the feature ids; null means none. With no stored user this throws.
            vehicleFeaturesRepository.updateDefaultFeatures(user!!, profileId, params.orEmpty().filterIsInstance<String>())

            // The sync is queued only after updateDefaultFeatures returns, so it runs on the saved
            // features. Queuing is posted to the main executor.
            appExecutors.mainExecutor.execute(Runnable {
                UserSettingsSyncWorker.enqueueSync(context, profileId)
            })
        }
    }

    class Factory(private val profileId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a new view model that uses this factory's profile id.
            return UserSettingsViewModel(profileId) as T
        }

    }

}
