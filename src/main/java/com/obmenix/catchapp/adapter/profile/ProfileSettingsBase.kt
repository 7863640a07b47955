package com.obmenix.catchapp.adapter.profile

import androidx.annotation.StringRes
import com.obmenix.catchapp.db.def.CropType
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity
import com.obmenix.catchapp.db.entity.UserSettingsEntity
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.logo.LogoPosition
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.worker.UserSettingsSyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * One profile's settings: builds its rows and saves each change to the local settings, then
 * queues the server sync of that profile. Without given settings they are read on the first save.
 */
abstract class ProfileSettingsBase {
    val profileId: String?
    var settings: UserAndSettings?
    val items: MutableList<Profile> = mutableListOf()
    private var licensePlate: LicensePlateImageEntity? = null

    constructor(profileId: String?, userAndSettings: UserAndSettings?) {
        this.profileId = profileId
        this.settings = userAndSettings
    }

    constructor(profileId: String) : this(profileId, null)

    fun getUserSettings(): UserAndSettings? = settings

    var defaultLicensePlate: LicensePlateImageEntity?
        get() = licensePlate
        @JvmName("assignDefaultLicensePlate") set(image) = setDefaultLicensePlate(image)

    fun setDefaultLicensePlate(image: LicensePlateImageEntity?) {
        licensePlate = image
        update {
            it.defaultLicensePlate = image?.id
            it.licensePlateImagePath = image?.localPath
        }
    }

    /** The given feature ids become the profile's default features. */
    fun setDefaultFeatures(features: List<String>) = update { it.featuresList = features }

    fun setQualityCheck(checked: Boolean) = update { it.qualityCheck = checked }
    fun setSpeechCommands(checked: Boolean) = update { it.speechCommands = checked }
    fun setShowTutorial(checked: Boolean) = update { it.showTutorials = checked }
    fun setShowVideoTutorial(checked: Boolean) = update { it.showVideoTutorial = checked }
    fun setLockCameraCapture(checked: Boolean) = update { it.lockCameraCapture = checked }
    fun setBlur(index: Int) = update { it.blurAmount = index }
    fun setDefaultCrop(position: Int) = update { it.defaultCropType = CropType.getCropType(position) }
    fun setDefaultInteriorCrop(mode: String) = update { it.cropTypeInterior = mode }
    fun setLogo(logoId: String?) = update { it.logo = logoId }
    fun setLogoPosition(position: LogoPosition) = update { it.logoPosition = position.value }
    fun setDefaultBackground(backgroundId: String?) = update { it.defaultBackground = backgroundId }
    fun setCameraLabelsSensitivity(sensitivity: Float) = update { it.cameraLabelsSensitivity = sensitivity }
    fun setDaysToKeepImages(days: Int) = update { it.setKeepOriginalImagesInDays(days) }
    fun setCameraPreset(preset: CameraPresetEntity) = update {
        it.defaultPreset = preset.id
        it.presetName = preset.name
    }

    suspend fun saveDefaultBackground(
        cropType: String?, backgroundId: String?, backgroundType: String?, features: List<String>
    ): Result<UserAndSettings> = save {
        it.defaultCropType = cropType
        it.defaultBackground = backgroundId
        it.backgroundType = backgroundType
        it.featuresList = features
    }

    /** The rows the initial setup asks for: the default preset and the default background. */
    fun getRequiredItems(): MutableList<Profile> {
        items.clear()
        if (settings != null) {
            addPresetActivation()
            addBackgroundItem()
        }
        return items
    }

    private fun update(change: (UserAndSettings) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { save(change) }
    }

    private suspend fun save(change: (UserAndSettings) -> Unit): Result<UserAndSettings> {
        val locator = ServiceLocator.getInstance()
        val database = locator.getDatabase()
        val current = settings ?: database.userSettingsDao().getUserAndSettings(profileId)
            ?: return Result.errorMessage("No settings for profile $profileId")
        change(current)
        settings = current
        database.userSettingsDao().update(UserSettingsEntity(database.userDao().userBlocking(), current))
        UserSettingsSyncWorker.enqueueSync(locator.getContext(), profileId)
        return Result.success(current)
    }

    private fun text(@StringRes resId: Int) = ServiceLocator.getInstance().getContext().getString(resId)

    private fun status(key: ProfileKey, statusText: String?) =
        items.add(StatusItemImpl(key, key.label, 0, key.value, statusText, null))

    private fun picture(key: ProfileKey, path: String?) =
        items.add(PictureItemImpl(key, key.label, 0, path, path))

    private fun switch(key: ProfileKey, checked: Boolean) =
        items.add(SwitchItemImpl(key, key.label, 0, checked, key.label, null, null))

    protected fun addHeaderItem(key: ProfileKey, @StringRes titleId: Int) {
        items.add(HeaderItemImpl(key, text(titleId)))
    }

    protected fun addCreditsItem() {
        val s = settings ?: return
        items.add(UserInfoImpl(Profile.userCreditsKey, Profile.userCreditsKey.label, 0, s.tokens, s.credits, s.name, s.email, null))
    }

    protected fun addLanguageItem() = status(Profile.ttsSetupKey, Locale.getDefault().displayLanguage)
    protected fun addBlurItem() = status(Profile.defaultBlurKey, settings?.blurAmount?.toString())
    protected fun addInteriorCropItem() {
        status(Profile.defaultCropKey, settings?.defaultCropType)
        status(Profile.interiorCropKey, settings?.cropTypeInterior)
    }
    protected fun addLogoPictureItem() = picture(Profile.defaultLogoKey, settings?.logoPath)
    protected fun addLogoPositionItem() = status(Profile.logoPositionKey, settings?.logoPosition)
    protected fun addAboutItem() = status(Profile.appInfoKey, null)
    protected fun addLocationItem() = addBackgroundItem()
    protected fun addBackgroundItem() = picture(Profile.defaultBackgroundKey, settings?.backgroundPath)
    protected fun addPresetActivation() = status(Profile.activePresetKey, settings?.presetName)
    protected fun addFeaturesItem() = status(Profile.processingFeaturesSetupKey, settings?.features)
    protected fun addLicensePlatePictureItem() = picture(Profile.licensePlateImagesKey, settings?.licensePlateImagePath)
    protected fun addCameraLabelsSensitivityItem() =
        status(Profile.cameraLabelsSensitivityKey, settings?.cameraLabelsSensitivity?.toString())
    protected fun addQualityCheckSwitch() {
        switch(Profile.qualityCheckKey, settings?.qualityCheck == true)
        switch(Profile.lockCameraCaptureKey, settings?.lockCameraCapture == true)
    }
    protected fun addShowTutorialSwitch() = switch(Profile.showTutorialsKey, settings?.showTutorials == true)
    protected fun addVideoTutorialSwitch() = switch(Profile.showVideoTutorialsKey, settings?.showVideoTutorial == true)
    protected fun addSpeechCommandsSwitch() = switch(Profile.speechCommandsKey, settings?.speechCommands == true)
    protected fun addPrivacyItem() = status(Profile.privacyPolicyKey, null)
    protected fun addPaymentItem() {
        status(Profile.backgroundSetupKey, settings?.paymentType)
        status(Profile.setupPresetFrameKey, null)
        status(Profile.collageSetupKey, null)
        status(Profile.importerKey, null)
    }
    protected fun addTutorialItem() = status(Profile.guidelineKey, null)
    protected fun addHelpItem() {
        status(Profile.contactSupportKey, null)
        status(Profile.sendReportDataKey, null)
    }
    protected fun addAccountItem() = status(Profile.interfaceSetupKey, settings?.email)
    protected fun addDeleteItem() = status(Profile.pictureSavingPeriodKey, settings?.getKeepOriginalImagesInDays()?.toString())
}
