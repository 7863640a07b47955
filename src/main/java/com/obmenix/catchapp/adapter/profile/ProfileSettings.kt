/*
 * Builds the ordered settings rows for one profile, grouped under section headers. The default
 * profile also gets credits, camera label sensitivity, tutorial, speech, privacy and account rows,
 * plus an extra "other" section.
 */
package com.obmenix.catchapp.adapter.profile

import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.relation.UserAndSettings

class ProfileSettings : ProfileSettingsBase {
    constructor(profileId: String?, userAndSettings: UserAndSettings?):super( profileId, userAndSettings)
    /**
     * profileId is asserted non-null here, so passing null throws NullPointerException.
     */
    constructor(profileId: String?):super( profileId!!)

    /**
     * Each call clears the shared items list and fills it again, and the same list object is
     * returned every time, not a copy.
     */
    suspend fun getProfileItems(): MutableList<Profile> {

        this.items.clear()

        // With no settings, the cleared, empty list is returned.
        if( this.settings == null ){
            return this.items
        }

        // The default profile is recognised by comparing profileId with "DEFAULT_PROFILE_ID"
        // ignoring case.
        if( "DEFAULT_PROFILE_ID".equals(this.profileId, true) ) {
            addHeaderItem( Profile.userCreditsHeaderKey, R.string.settings_header_user_settings )
            addCreditsItem()
        }

        addHeaderItem( Profile.backgroundSetupHeaderKey, R.string.settings_Header_system )

        addLanguageItem()
        addBlurItem()
        addInteriorCropItem()

        addLogoPictureItem()
        addLogoPositionItem()
        addAboutItem()
        addLocationItem()

        addHeaderItem( Profile.processingKey, R.string.settings_header_processing)

        addPresetActivation()

        addFeaturesItem()
        addLicensePlatePictureItem()
        if( "DEFAULT_PROFILE_ID".equals(this.profileId, true) ){
            addCameraLabelsSensitivityItem()
        }

        addHeaderItem( Profile.featureKey, R.string.settings_header_features)

        addQualityCheckSwitch()

        if( "DEFAULT_PROFILE_ID".equals(this.profileId, true) ) {
            addShowTutorialSwitch()
            addVideoTutorialSwitch()
            addSpeechCommandsSwitch()
            addPrivacyItem()
        }

        addHeaderItem( Profile.setupKey, R.string.settings_header_setup)

        addPaymentItem()
        addTutorialItem()

        if( "DEFAULT_PROFILE_ID".equals(this.profileId, true)) {

            addHeaderItem(Profile.otherKey, R.string.settings_header_other)

            addHelpItem()
            addAccountItem()
            addDeleteItem()
        }

        return this.items
    }
}
