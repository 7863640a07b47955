/*
 * Holds the editable settings for one profile id and supplies the settings screens. Repositories
 * come from the ServiceLocator in init, and currentProfile reloads the profile's settings whenever
 * the user LiveData emits. The getUsers* methods read repositories on the IO dispatcher and pass a
 * success Result to the caller's callback on the main thread. updateProfile builds the
 * ProfileSettings object that every setter writes into, so setters do nothing, or throw for
 * setBlur and setDefaultCrop, until it has finished.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.adapter.profile.Profile
import com.obmenix.catchapp.adapter.profile.ProfileKey
import com.obmenix.catchapp.adapter.profile.ProfileSettings
import com.obmenix.catchapp.db.entity.BackgroundFileEntity
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity
import com.obmenix.catchapp.db.entity.LogoEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.relation.UserAndProfile
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.db.relation.UserBackgrounds
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.logo.LogoPosition
import com.obmenix.catchapp.repository.BackgroundsRepository
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.LicensePlateRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.util.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserViewModel(profileId: String?) : ViewModel() {
    private val tag = UserViewModel::class.java.name
    /**
     * Assigned only by updateProfile on an IO thread and null until then, which is why most
     * setters use ?. and quietly do nothing.
     */
    private var profileSettings: ProfileSettings? = null
    /**
     * Written with postValue from the IO coroutine, so observers receive each UserAndProfile on
     * the main thread; callers see it read-only through getProfileResultLiveData.
     */
    private val profileResult = MutableLiveData<Result<UserAndProfile>>()
    val profileId: String
    private val backgroundsRepository: BackgroundsRepository
    private val userRepository: UserRepository
    private val cameraPresetRepository: CameraPresetRepository
    private val licensePlateRepository: LicensePlateRepository
    private val appExecutors: AppExecutors
    val users: LiveData<UserEntity?>
    val currentProfile: LiveData<UserAndSettings?>

    /**
     * Each read of this property builds a new switchMap over the user LiveData; a null user passes
     * a null id to getUserBackgrounds.
     */
    val backgroundsLiveData: LiveData<Result<List<BackgroundFileEntity>>>
        get() = userRepository.getUserLiveData().switchMap { user: UserEntity? ->
            userRepository.getUserBackgrounds(
                user?.id
            )
        }
    /**
     * Same shape as backgroundsLiveData, asking getUserFiles for the user's files of the "logo"
     * kind.
     */
    val logoLiveData: LiveData<Result<List<LogoEntity>>>
        get() = userRepository.getUserLiveData().switchMap { user: UserEntity? ->
            userRepository.getUserFiles(
                user?.id, "logo"
            )
        }

    fun getProfileResultLiveData(): LiveData<Result<UserAndProfile>> {
        return profileResult
    }

    /**
     * Both reads run one after the other on IO and reach the callback combined in one
     * UserBackgrounds; with a null callback the reads still run but the result is dropped.
     */
    fun getUsersBackgrounds(resultCallback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val backgrounds = backgroundsRepository.previewBackgrounds()
            val userAndSettings = userRepository.getUserAndSettings(profileId)
            withContext(Dispatchers.Main) {
                resultCallback?.onResult(Result.success(UserBackgrounds(backgrounds, userAndSettings)))
            }
        }
    }

    /**
     * A null list from getLogo is still wrapped in a success Result, not reported as a failure.
     */
    fun getUsersLogos(resultCallback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val images: List<LogoEntity>? = userRepository.getLogo()
            withContext(Dispatchers.Main) {
                resultCallback?.onResult(Result.success(images))
            }
        }
    }

    /**
     * Presets are looked up by this view model's profileId, which is the fallback id when none was
     * given.
     */
    fun getUsersPresets(resultCallback: ResultCallback<*>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val presets = cameraPresetRepository.getUsersPresets(profileId)
            withContext(Dispatchers.Main) {
                resultCallback?.onResult(Result.success(presets))
            }
        }
    }

    fun setLabelsSensitivity(labelsSensitivity: Float) {
        profileSettings?.setCameraLabelsSensitivity(labelsSensitivity)
    }

    fun setDaysToKeepImages(daysToKeepImages: Int) {
        profileSettings?.setDaysToKeepImages(daysToKeepImages)
    }

    /**
     * Unlike most setters this asserts profileSettings is present, so calling it before
     * updateProfile completes throws a NullPointerException.
     */
    fun setBlur(index: Int) {
        profileSettings!!.setBlur(index)
    }

    fun setDefaultCrop(value: Int) {
        // Same rule as setBlur: this throws while profileSettings is still null.
        profileSettings!!.setDefaultCrop(value)
    }

    fun setLicensePlateImage(image: LicensePlateImageEntity?) {
        profileSettings?.setDefaultLicensePlate(image)
    }

    fun setLogo(logo: LogoEntity) {
        // Only the logo's id is stored in the settings, not the entity itself.
        profileSettings?.setLogo(logo.getId())
    }

    fun setCameraPreset(preset: CameraPresetEntity?) {
        profileSettings?.setCameraPreset(preset!!)
    }

    fun setDefaultInteriorCrop(dialogPosition: Int) {
        // Position 1 selects blur mode, any other position the full image
        val mode = if (dialogPosition == 1) "blur" else "full"
        profileSettings?.setDefaultInteriorCrop(mode)
    }

    fun setLogoPosition(logoPosition: LogoPosition?) {
        profileSettings?.setLogoPosition(logoPosition!!)
    }

    /**
     * The key's id is compared with the five known Profile keys in turn; a key matching none of
     * them is ignored.
     */
    fun setProfileFlag(checked: Boolean, profileKey: ProfileKey) {
        val id = profileKey.id
        if (id == Profile.qualityCheckKey.id) {
            profileSettings?.setQualityCheck(checked)
        } else if (id == Profile.speechCommandsKey.id) {
            profileSettings?.setSpeechCommands(checked)
        } else if (id == Profile.showTutorialsKey.id) {
            profileSettings?.setShowTutorial(checked)
        } else if (id == Profile.lockCameraCaptureKey.id) {
            profileSettings?.setLockCameraCapture(checked)
        } else if (id == Profile.showVideoTutorialsKey.id) {
            profileSettings?.setShowVideoTutorial(checked)
        }
    }

    /**
     * Replaces any previous ProfileSettings object with a new one built from the repository's
     * current data, then publishes settings, profile items and the raw entity together.
     */
    fun updateProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.logDebug(tag, "updateProfile()")
            val userAndSettings: UserAndSettings? = userRepository.getUserAndSettings(profileId)
            profileSettings = ProfileSettings(profileId, userAndSettings)
            val profile: MutableList<Profile>? =
                profileSettings?.getProfileItems()
            profileResult.postValue(
                Result.success(
                    UserAndProfile(
                        userAndSettings, profileSettings, profile
                    )
                )
            )
        }
    }

    /**
     * modelClass is ignored: create always returns a UserViewModel cast to T.
     */
    class Factory(private val profileId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserViewModel(profileId) as T
        }
    }

    init {
        Logger.logDebug(tag, "constructor()")
        // A null id falls back to the fixed string "DEFAULT_PROFILE_ID", so profileId is never
        // null in the repository calls.
        this.profileId = profileId ?: "DEFAULT_PROFILE_ID"
        backgroundsRepository = ServiceLocator.getInstance().backgroundsRepository
        userRepository = ServiceLocator.getInstance().userRepository
        cameraPresetRepository = ServiceLocator.getInstance().cameraPresetRepository
        licensePlateRepository = ServiceLocator.getInstance().licensePlateRepository
        appExecutors = ServiceLocator.getInstance().appExecutors
        // users must be assigned before currentProfile, which is switch-mapped from it.
        users = userRepository.getUserLiveData()
        // Settings are reloaded whenever the current user changes.
        currentProfile = users.switchMap { user: UserEntity? ->
            userRepository.getUserAndSettingsLiveData(this.profileId)
        }
    }
}
