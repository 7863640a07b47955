/*
 * Holds one profile's background settings for a setup screen and exposes them as LiveData. On
 * creation it loads the preview backgrounds and the user's settings on the IO dispatcher, then
 * posts the settings. The crop type, valid background type, allowed types and filtered backgrounds
 * are all mapped from that single settings stream. The setters change the shared userSettings
 * object in place and repost it through notifyChanges. The setters dereference userSettings with
 * !!, so they rely on the initial load having finished.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.adapter.profile.ProfileSettings
import com.obmenix.catchapp.db.entity.BackgroundFileEntity
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.BackgroundsRepository
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.util.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundSetupViewModel(profileId: String?) : ViewModel() {
    companion object {
        private val TAG = BackgroundSetupViewModel::class.java.name
    }

    private val mutableSettings = MutableLiveData<UserAndSettings?>()
    val settings: LiveData<UserAndSettings?> = mutableSettings
    private var userSettings: UserAndSettings? = null
    private val backgroundsList : MutableList<BackgroundFileEntity> = ArrayList()
    val defaultBackgroundEntity = MutableLiveData<BackgroundFileEntity?>()
    private val profileId: String
    private val userRepository: UserRepository
    private var defaultBackground: String? = null
    private var backgroundType: String? = null

    private val backgroundsRepository: BackgroundsRepository
    private val appExecutors: AppExecutors

    init {
        // A null argument falls back to a fixed id; save uses this field.
        this.profileId = profileId ?: "DEFAULT_PROFILE_ID"
        userRepository = ServiceLocator.getInstance().userRepository!!
        backgroundsRepository = ServiceLocator.getInstance().backgroundsRepository!!
        appExecutors = ServiceLocator.getInstance().appExecutors!!

        // This runs off the main thread, which is why results are delivered with postValue instead
        // of setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val backgrounds = backgroundsRepository.previewBackgrounds()
            backgroundsList.addAll(backgrounds)

            // Loaded with the raw constructor argument, which may be null
            userSettings = userRepository.getUserAndSettings(profileId)

            defaultBackground = userSettings?.defaultBackground
            backgroundType = userSettings?.backgroundType

            val defaultBackgroundId = userSettings?.defaultBackground

            // If no entity's id equals the stored default, this yields null and observers see no
            // default entity.
            val entity = findBackgroundById(backgroundsList, defaultBackgroundId)
            defaultBackgroundEntity.postValue(entity)

            notifyChanges()
        }
    }

    val cropType: LiveData<String?> =
        settings.map { s: UserAndSettings? ->
            s?.defaultCropType
        }.distinctUntilChanged()

    /**
     * For example, crop "full" with type "platform" emits "platform", while crop "half" with type
     * "box" emits null because "half" only allows "flat".
     */
    val validBackgroundType: LiveData<String?> =
        settings.map { s: UserAndSettings? ->
            val bt = s?.backgroundType
            if (s != null) {
                if (getBackgroundTypesForCrop(s.defaultCropType)
                        .contains(bt)
                ) bt else null
            } else {
                null
            }
        }.distinctUntilChanged()

    /**
     * This has no distinctUntilChanged, so it emits on every settings post.
     */
    val allowedTypesForCrop: LiveData<List<String>> =
        settings.map { s: UserAndSettings? -> getBackgroundTypesForCrop(s?.defaultCropType) }

    val backgroundsForType: LiveData<List<BackgroundFileEntity>> =
        settings.map { s: UserAndSettings? -> filterBackgroundsByType(s?.backgroundType) }

    private fun findBackgroundById(
        list: List<BackgroundFileEntity?>?,
        defaultBackgroundId: String?
    ): BackgroundFileEntity? {
        return list?.firstOrNull { it?.id == defaultBackgroundId }
    }

    /**
     * Any other crop, including "blur", "halfBlur" and null, allows no background types.
     */
    private fun getBackgroundTypesForCrop(cropType: String?): List<String> {
        return when (cropType) {
            "full"  -> listOf("box", "flat", "platform", "elevation")
            "half"  -> listOf("flat")
            else    -> emptyList()
        }
    }

    private fun filterBackgroundsByType(
        backgroundType: String?
    ): List<BackgroundFileEntity> {
        // A background whose allowedTypesList is null is always excluded.
        return backgroundsList.filter { bg ->
            bg.allowedTypesList?.contains(backgroundType) == true
        }.toList()
    }

    private fun notifyChanges() {
        Logger.logDebug(TAG, "notifyChanges()")
        // The same mutated instance is posted each time; the distinctUntilChanged maps above
        // compare their derived values, not this object.
        mutableSettings.postValue(userSettings)
    }

    fun setCropType(cropType: String) {
        Logger.logDebug(TAG, "notifyChanges()")
        (userSettings!!).defaultCropType = cropType
        // The blur and halfBlur crops clear the background type; other crops keep or replace it
        // below.
        if ("blur" == cropType || "halfBlur" == cropType) {
            // defaultCropType is assigned first because updateBackgroundType reads it to decide
            // which features to keep.
            updateBackgroundType(null)
        } else if (getBackgroundTypesForCrop(cropType)
                .contains(backgroundType)
        ) {
            // This reads the type captured at load time, because updateBackgroundType writes
            // userSettings.backgroundType and never this field. For example, with crop "half" and
            // a loaded type of "platform", the type is not in ["flat"], so the else branch picks
            // "box".
            updateBackgroundType(backgroundType)
        } else {
            updateBackgroundType("box")
        }
        notifyChanges()
    }

    //region Il Platform è cutting
    val isPlatformCuttingEnabled: Boolean
        get() {
            // The flag is true only when the type is "platform" and the features hold both
            // "cutting" and "platform_360".
            if (userSettings == null) return false
            val featuresList = userSettings?.featuresList
            val containsAll = if (featuresList != null) {
                HashSet(featuresList).containsAll(listOf("cutting", "platform_360"))
            } else {
                false
            }
            return userSettings?.backgroundType == "platform" && containsAll
        }
    //endregion


    fun save(callback: ResultCallback<*>?) {
        viewModelScope.launch {
            // If the settings have not loaded yet, the coroutine ends without invoking the
            // callback.
            val currentSettings = userSettings ?: return@launch
            val profile = ProfileSettings(this@BackgroundSetupViewModel.profileId, currentSettings)
            val result = profile.saveDefaultBackground(
                currentSettings.defaultCropType,
                currentSettings.defaultBackground,
                currentSettings.backgroundType,
                currentSettings.featuresList
            )
            // The callback always receives the save result on the main thread.
            withContext(Dispatchers.Main){
                callback?.onResult(result)
            }
        }
    }

    fun setDefaultBackgroundId(backgroundId: String?) {
        defaultBackgroundEntity.postValue(findBackgroundById(backgroundsList, backgroundId))

        (userSettings!!).defaultBackground = backgroundId
        notifyChanges()
    }

    fun updateBackgroundType(backgroundType: String?) {
        var features = userSettings?.featuresList ?: emptyList()
        var mutableFeatures = ArrayList(features)

        //region Gestione Platform con Cutting abilitato (360°)
        if ("full".equals(userSettings!!.defaultCropType, ignoreCase = true) && ("platform".equals(
                backgroundType, ignoreCase = true)) && features.contains(
                "cutting"
            )) {
            if(!features.contains("platform_360")) {
                mutableFeatures.add("platform_360")
            }
        }
        //endregion

        //region Rimozione Platform
        if (!"full".equals(userSettings?.defaultCropType, ignoreCase = true) || !"platform"
                .equals(backgroundType, ignoreCase = true)
        ) {
            mutableFeatures.removeIf { f -> f == "platform_360" }
        }
        //endregion

        //region Rimozione Riflessione
        if (!"full".equals(userSettings?.defaultCropType, ignoreCase = true)) {
            mutableFeatures.removeIf { f -> f == "refectiveFloorFull" }
            mutableFeatures.removeIf { f -> f == "reflectiveFloor" }
        }
        //endregion

        userSettings?.featuresList = mutableFeatures
        userSettings?.backgroundType = backgroundType

        // Blur crops restore the default background read at load time; every other crop clears it.
        // setDefaultBackgroundId also calls notifyChanges, so settings are posted twice.
        if(userSettings?.defaultCropType == "blur" || userSettings?.defaultCropType == "halfBlur"){
            setDefaultBackgroundId(defaultBackground)
        } else {
            setDefaultBackgroundId(null)
        }

        notifyChanges()
    }

    /**
     * The factory only accepts a non-null id, so the fallback in init does not apply to models it
     * creates.
     */
    class Factory(private val profileId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BackgroundSetupViewModel(profileId) as T
        }
    }
}
