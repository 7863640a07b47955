/*
 * Backs the initial setup screen by reading profiles, user settings, backgrounds and camera
 * presets from repositories obtained through ServiceLocator. Reads run on the IO dispatcher, and
 * results come back on the main thread through a ResultCallback, or through LiveData for profiles.
 * Unset profiles load once, at construction, into profilesLiveData. getRequiredItems creates the
 * shared profileSettings, so applyBackground has no effect until that call has succeeded at least
 * once.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.adapter.profile.ProfileSettings
import com.obmenix.catchapp.db.entity.BackgroundFileEntity
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.relation.ProfileAndSettings
import com.obmenix.catchapp.db.relation.UserAndProfile
import com.obmenix.catchapp.db.relation.UserBackgrounds
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitialSetupViewModel : ViewModel() {

    private val profilesRepository = ServiceLocator.getInstance().profilesRepository

    private val userRepository = ServiceLocator.getInstance().userRepository

    private val backgroundsRepository = ServiceLocator.getInstance().backgroundsRepository

    private val cameraPresetRepository = ServiceLocator.getInstance().cameraPresetRepository

    private val profilesLiveData = MutableLiveData<List<ProfileAndSettings>>()

    /**
     * Stays null until getRequiredItems receives a profile, and each such call replaces it.
     */
    var profileSettings: ProfileSettings? = null
        private set

    val profiles: LiveData<List<ProfileAndSettings>>
        get() = profilesLiveData

    fun getRequiredItems(profile: ProfileAndSettings?, callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null profile or null inner profile reports ERROR_LOADING_DATA and returns before
            // any repository read, leaving profileSettings untouched.
            if (profile?.profile == null) {
                withContext(Dispatchers.Main) {
                    callback?.onResult(Result.errorWithCode<Any>(StatusCode.ERROR_LOADING_DATA))
                }
                return@launch
            }
            val userAndSettings = userRepository.getUserAndSettings(profile.profile!!.id)
            // create profile settings for profile
            profileSettings = ProfileSettings(profile.profile!!.id, userAndSettings)
            // The !! holds because profileSettings was just given a non-null value. The result
            // bundles the user settings, that ProfileSettings and its required items.
            val profileAndSettings = UserAndProfile(
                userAndSettings,
                profileSettings, profileSettings!!.getRequiredItems()
            )
            withContext(Dispatchers.Main) {
                callback?.onResult(Result.success(profileAndSettings))
            }
        }
    }

    fun observeProfile(profileID: String?): LiveData<ProfileAndSettings> {
        return profilesRepository.getProfileAndSettings(
            profileID ?: "DEFAULT_PROFILE_ID"
        )
    }

    fun getUsersBackgrounds(userID: String?, callback: ResultCallback<*>?) {
        // get backgrounds
        viewModelScope.launch(Dispatchers.IO) {
            // Both reads run one after the other, and the callback fires only after both finish.
            val fetchedBackgrounds = backgroundsRepository.previewBackgrounds()
            // and the user's selected background
            val userAndSettings = userRepository.getUserAndSettings(userID)
            withContext(Dispatchers.Main) {
                // pass all this to the callback
                callback?.onResult(Result.success(UserBackgrounds(fetchedBackgrounds, userAndSettings)))
            }
        }
    }

    fun getUsersPresets(userID: String?, callback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val presets = cameraPresetRepository.getUsersPresets(userID)
            withContext(Dispatchers.Main) {
                callback?.onResult(Result.success(presets))
            }
        }
    }


    fun applyBackground(selectedBackground: BackgroundFileEntity?) {
        // Only a background with a non-empty allowedTypesList is applied. A null selection, a null
        // or empty list, or a missing profileSettings changes nothing.
        if (selectedBackground != null && !selectedBackground.allowedTypesList.isNullOrEmpty()) {
            profileSettings?.setDefaultBackground(selectedBackground.id)
        }
    }

    fun applyCameraPreset(
        profileSettings: ProfileSettings,
        preset: CameraPresetEntity?
    ) {
        // Acts on the ProfileSettings passed in, not on the field. A null preset throws
        // NullPointerException here.
        profileSettings.setCameraPreset(preset!!)
    }
    fun loadProfiles() {
        // postValue is used because this runs off the main thread, so observers receive the list
        // later on the main thread.
        viewModelScope.launch(Dispatchers.IO) { profilesLiveData.postValue(profilesRepository.unsetProfilesAndSettings()) }
    }

    /**
     * Property initializers run first, in declaration order, so profilesLiveData and
     * profilesRepository already exist when loadProfiles starts.
     */
    init {
        loadProfiles()
    }
}
