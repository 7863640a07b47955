/*
 * Holds one user's account and settings values as mutable fields, most of them exposed to Java as
 * plain fields through @JvmField. A few values go through accessors that substitute defaults. The
 * profile id falls back to a fixed string, and the image-retention period falls back to 30 days.
 * The feature list is stored as one comma-separated string that is split again on each read.
 */
package com.obmenix.catchapp.db.relation

import com.obmenix.catchapp.db.def.CropType
import com.obmenix.catchapp.db.def.PaymentType
import com.obmenix.catchapp.util.StringUtils
import java.util.Date

class UserAndSettings {
    /**
     * Starts as an empty string and is never null.
     */
    @JvmField
    var userId: String = ""

    private var profileId: String? = null

    /**
     * Returns the stored id, or "DEFAULT_PROFILE_ID" when it is null, so callers of this getter
     * never receive null.
     */
    fun getProfileId(): String = profileId ?: "DEFAULT_PROFILE_ID"

    /**
     * A null argument is stored as the same fallback string. The field can still be null before
     * the first set, and toString prints that raw field.
     */
    fun setProfileId(profileId: String?) {
        this.profileId = profileId ?: "DEFAULT_PROFILE_ID"
    }

    @JvmField
    var email: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var status: String? = null
    @JvmField
    var qcEnabled: Boolean = false
    @JvmField
    var credits: Float = 0f
    @JvmField
    var tokens: Float = 0f
    @JvmField
    var qualityCheck: Boolean = false
    @CropType.CropTypeDef
    @JvmField
    var defaultCropType: String? = null
    @JvmField
    var blurAmount: Int = 0
    @JvmField
    var showTutorials: Boolean = false
    @JvmField
    var speechCommands: Boolean = false
    @JvmField
    var logo: String? = null
    @JvmField
    var logoPath: String? = null
    @JvmField
    var logoPosition: String? = null
    @JvmField
    var defaultBackground: String? = null
    @JvmField
    var backgroundType: String? = null
    @JvmField
    var backgroundPath: String? = null
    @JvmField
    var modifiedAt: Date? = null
    @JvmField
    var defaultPreset: String? = null
    @JvmField
    var presetName: String? = null
    @JvmField
    var useCreditsFrom: String? = null
    /**
     * Non-null, defaulting to "user".
     */
    @JvmField
    var userSettingsMode: String = "user"
    @JvmField
    var profilePictureUrl: String? = null
    @PaymentType.TypeDef
    @JvmField
    var paymentType: String? = null
    @JvmField
    var defaultLicensePlate: String? = null
    @JvmField
    var licensePlateImagePath: String? = null
    @JvmField
    var lockCameraCapture: Boolean = false
    @JvmField
    var vinScannerEnabled: Boolean = false
    @JvmField
    var vinDecodeAvailable: Boolean = false
    @JvmField
    var interiorBackgroundEnabled: Boolean = false
    @JvmField
    var removeReflectionsEnabled:Boolean=false
    /**
     * Non-null, defaulting to "full".
     */
    @CropType.InteriorCropTypeDef
    @JvmField
    var cropTypeInterior: String = "full"
    @JvmField
    var cameraLabelsSensitivity: Float = 0f

    @JvmField
    var geoLocationEnabled: Boolean = false
    @JvmField
    var panoramaEnabled: Boolean = false
    @JvmField
    var markersEnabled: Boolean = false
    /**
     * Unlike the other feature flags, this one starts true.
     */
    @JvmField
    var showVideoTutorial: Boolean = true
    @JvmField
    var fillableImageEnabled:Boolean=false

    /**
     * Reading splits features on commas and trims each part, so "a, b" gives ["a", "b"]. A null
     * string gives an empty list, but an empty string gives a list holding one empty string.
     */
    var featuresList: List<String>
        get() = this.features?.split(",")?.map { it.trim() }?.toList() ?: emptyList()
        set(features) {
            // Writing replaces the raw features string, so featuresList and features always read
            // the same stored value.
            this.features = StringUtils.joinValues(features)
        }

    @JvmField
    var features: String? = null

    /**
     * This is the raw stored value. Java code reading the field directly sees zero or negative
     * values as they are and skips the getter's 30-day fallback.
     */
    @JvmField
    var keepOriginalImagesInDays: Int = 0

    // Falls back to 30 days when no positive value is stored
    fun getKeepOriginalImagesInDays(): Int =
        if (keepOriginalImagesInDays <= 0) 30 else keepOriginalImagesInDays

    /**
     * Stores the value without a range check. For example, setting 0 makes the getter return 30,
     * while setting 7 makes it return 7.
     */
    fun setKeepOriginalImagesInDays(keepOriginalImagesInDays: Int) {
        this.keepOriginalImagesInDays = keepOriginalImagesInDays
    }

    /**
     * True only when a plate value is non-empty and is not "no_image" in any letter case. For
     * example, "NO_IMAGE" gives false and "AB123" gives true.
     */
    fun hasDefaultLicencePlate() = !defaultLicensePlate.isNullOrEmpty() && defaultLicensePlate.equals("no_image", ignoreCase = true).not()

    override fun toString(): String {
        return "UserAndSettings(userId='$userId', profileId=$profileId, email=$email, name=$name, status=$status, qcEnabled=$qcEnabled, credits=$credits, tokens=$tokens, qualityCheck=$qualityCheck, defaultCropType=$defaultCropType, blurAmount=$blurAmount, showTutorials=$showTutorials, speechCommands=$speechCommands, logo=$logo, logoPath=$logoPath, logoPosition=$logoPosition, defaultBackground=$defaultBackground, backgroundType=$backgroundType, backgroundPath=$backgroundPath, modifiedAt=$modifiedAt, defaultPreset=$defaultPreset, presetName=$presetName, features=$features, keepOriginalImagesInDays=$keepOriginalImagesInDays, useCreditsFrom=$useCreditsFrom, userSettingsMode='$userSettingsMode', profilePictureUrl=$profilePictureUrl, paymentType=$paymentType, defaultLicensePlate=$defaultLicensePlate, licensePlateImagePath=$licensePlateImagePath, lockCameraCapture=$lockCameraCapture, vinScannerEnabled=$vinScannerEnabled, vinDecodeAvailable=$vinDecodeAvailable, interiorBackgroundEnabled=$interiorBackgroundEnabled, removeReflectionsEnabled=$removeReflectionsEnabled, cropTypeInterior='$cropTypeInterior', cameraLabelsSensitivity=$cameraLabelsSensitivity, geoLocationEnabled=$geoLocationEnabled, panoramaEnabled=$panoramaEnabled, markersEnabled=$markersEnabled, showVideoTutorial=$showVideoTutorial, fillableImageEnabled=$fillableImageEnabled)"
    }

}
