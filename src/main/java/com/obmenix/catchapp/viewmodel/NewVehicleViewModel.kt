/*
 * Backs a new-vehicle screen. It holds per-screen state (profile id, last location, speed and
 * cached user settings) and reaches repositories through the service locator. The suspend
 * functions return a Result straight to the calling coroutine, while getFeature and getUser launch
 * on the IO dispatcher in viewModelScope and then deliver a Result to a callback on the main
 * thread. loadUserSettingsAndFeatures must run before isPlatformEnabled or getUserSettings,
 * because both dereference the cached userAndSettings with !!. setLocation stores the location
 * that saveVehicle later passes into vehicle creation.
 */
package com.obmenix.catchapp.viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity
import com.obmenix.catchapp.db.entity.UserSettingsEntity
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.db.relation.UserSettingsAndFeatures
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class NewVehicleViewModel(profileId: String?) : ViewModel() {

    /**
     * Null until loadUserSettingsAndFeatures assigns it; later calls read the user id from this
     * cache.
     */
    private var userAndSettings: UserAndSettings? = null
    private val userRepository = ServiceLocator.getInstance().getUserRepository()
    private val vehiclesRepository = ServiceLocator.getInstance().getVehiclesRepository()
    private val dmsRepository = ServiceLocator.getInstance().getDmsRepository()
    private val vehicleFeaturesRepository = ServiceLocator.getInstance().getVehicleFeaturesRepository()
    private val profilesRepository = ServiceLocator.getInstance().getProfilesRepository()
    private val licensePlateRepository = ServiceLocator.getInstance().getLicensePlateRepository()

    /**
     * A null profileId falls back to the default profile literal.
     */
    private val profileId: String = profileId ?: "DEFAULT_PROFILE_ID"
    /**
     * Set only by setLocation; if it was never called, saveVehicle passes null to createVehicle.
     */
    private var location: Location? = null
    private var speed = 0f
    private val TAG = NewVehicleViewModel::class.java.name

    /**
     * Lets the profile id reach the constructor; the unchecked cast assumes modelClass is
     * NewVehicleViewModel.
     */
    class Factory(private val profileId: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return NewVehicleViewModel(profileId = profileId) as T
        }
    }

    /**
     * Asks the API for the client's vehicles filtered by the single VIN, on page 1 with size 20.
     * Success needs both isSuccessful and a non-null body; otherwise the HTTP code comes back as
     * an error. Only IOException is caught, so other exceptions propagate. With no stored user the
     * result is error code 0 with USER_NOT_LOGGED_IN, and a null clientId throws at the !!.
     */
    suspend fun checkDuplicateVinVehicle(vin: String?): Result<*> {
        val database = ServiceLocator.getInstance().getDatabase()
        val user = database.userDao().userBlocking()
        return if (user != null) {
            try {
                val apiService = ServiceLocator.getInstance().getApiService()
                val response = apiService.getVehiclesFromClient(user.clientId!!, 1, 20, true, true, *arrayOf(vin))
                if (response.isSuccessful && response.body() != null) {
                    Result.success(response.body())
                } else {
                    Result.error(response.code())
                }
            } catch (e: IOException) {
                Logger.logDebug(TAG, e.message)
                Result.errorMessage(e.message)
            }
        } else {
            Result.error<Any>(0, StatusCode.USER_NOT_LOGGED_IN)
        }
    }

    // Status: 0 = no duplicate, 1 = possible duplicate, 2 = duplicate found
    suspend fun checkVehicleExistOnDms(userId: String?, vin: String?): Result<*> {
        // If this lookup returns no DMS entries, the remote check is skipped and status 0 is
        // reported.
        val dmsList = dmsRepository.getDmsBySupportType("%check-vehicle%")
        return if (dmsList.isEmpty()) {
            Result.success(0)
        } else {
            try {
                // A null list maps to 1 and an empty list to 0. Any entry with isFoundVehicle
                // gives 2. For example, three vehicles where only the second is found give 2, and
                // three with none found give 1.
                val vehicles = dmsRepository.checkVehicleExistOnDms(userId, vin)
                if (vehicles != null) {
                    if (vehicles.isEmpty()) {
                        Result.success(0)
                    } else {
                        var result: Result<*> = Result.success(1)
                        for (vehicle in vehicles) {
                            if (vehicle.isFoundVehicle) {
                                result = Result.success(2)
                                break
                            }
                        }
                        result
                    }
                } else {
                    Result.success(1)
                }
            } catch (e: IOException) {
                // An IOException yields an error result instead of a status, so callers must check
                // for error before reading the 0/1/2 value.
                Result.error(StatusCode.ERROR_CHECKING_VEHICLE_ON_DMS)
            }

        }
    }

    suspend fun saveVehicle(registration: VehicleInfo?, locationData: String?): Result<VehicleInfo?> {
        // A null registration throws at the !!.
        return vehiclesRepository.createVehicle(registration!!, locationData, location)
    }

    fun getFeature(featureName: String, callback: ResultCallback<*>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Linear search by exact name, where the first match wins. No match still delivers
            // success carrying null, and a null list entry throws at the !!.
            val features = vehicleFeaturesRepository.getProcessingFeatures(getProfileId())
            var targetFeature: ProcessingFeatureEntity? = null
            for (feature in features) {
                if (feature!!.name == featureName) {
                    targetFeature = feature
                    break
                }
            }
            withContext(Dispatchers.Main) {
                callback.onResult(Result.success(targetFeature))
            }
        }
    }

    fun getProfileId(): String {
        return profileId
    }

    fun getSpeed(): Float {
        return speed
    }

    /**
     * With a null callback the user is still loaded, but nothing is delivered.
     */
    fun getUser(callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.getUserBlocking()
            withContext(Dispatchers.Main) {
                callback?.onResult(Result.success(user))
            }
        }
    }

    fun getUserAndSettings(): UserAndSettings? {
        return userAndSettings
    }

    suspend fun loadUserSettingsAndFeatures(): UserSettingsAndFeatures {
        val profiles = profilesRepository.getProfileGroups()
        // Assigned as a side effect here, and read afterwards by isPlatformEnabled and
        // getUserSettings.
        userAndSettings = userRepository.getUserAndSettings(profileId)
        val features = vehicleFeaturesRepository.getProcessingFeatures(profileId)
        val licensePlateEntity = licensePlateRepository.queryLicensePlates()
        return UserSettingsAndFeatures(profiles, userAndSettings, features, licensePlateEntity)
    }

    /**
     * True as soon as any setting's featuresList contains platform_360. A null settings list, null
     * entries or a null featuresList count as not enabled. It throws if userAndSettings was never
     * loaded.
     */
    suspend fun isPlatformEnabled(): Boolean {
        val userId = userAndSettings!!.userId
        val userSettings = userRepository.getUserSettings(userId)
        for (setting in userSettings.orEmpty()) {
            if (setting?.featuresList?.contains("platform_360") == true) return true
        }
        return false
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    fun storeFeatures(features: List<String>) {
        // Features are stored under this model's profileId, the same id they are read under.
        vehicleFeaturesRepository.saveFeatures(profileId, features)
    }

    fun setLocation(location: Location) {
        Logger.logDebug(TAG, "Location: Lat: " + location.latitude + "; Lng: " + location.longitude)
        this.location = location
    }

    suspend fun getUserSettings(): List<UserSettingsEntity> {
        // A null list becomes empty and null entries are dropped, so callers always get a non-null
        // list of non-null entities.
        return userRepository.getUserSettings(userAndSettings!!.userId).orEmpty().filterNotNull()
    }
}
