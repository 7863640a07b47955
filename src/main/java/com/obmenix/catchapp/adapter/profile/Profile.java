/*
 * Defines the common shape of rows in the profile and settings list. Every row has a ProfileKey, a
 * title, an optional icon resource, a selected flag and a subtitle setter. Nested interfaces add
 * data for header, user-info, user-info action, status, picture and switch rows. The constants
 * form a fixed catalogue of ProfileKeys with ids 1 through 44, each with an upper-case code and a
 * display label. As interface fields they are implicitly public static final and shared by every
 * implementer.
 */
package com.obmenix.catchapp.adapter.profile;

public interface Profile {
    /**
     * The row diff callbacks compare getKey().getId(), so each key here keeps a distinct id.
     * Reusing an id would make two rows' keys look alike.
     */
    ProfileKey headerKey = new ProfileKey(1L, "HEADER", "Header");

    ProfileKey userCreditsKey = new ProfileKey(2L, "USER_CREDITS", "User Credits");

    ProfileKey qualityCheckKey = new ProfileKey(3L, "QUALITY_CHECK", "Quality Check");

    ProfileKey defaultCropKey = new ProfileKey(4L, "DEFAULT_CROP", "Default Crop");

    ProfileKey defaultBackgroundKey = new ProfileKey(5L, "DEFAULT_BACKGROUND", "Default Background");

    ProfileKey defaultLogoKey = new ProfileKey(6L, "DEFAULT_LOGO", "Default Logo");

    /**
     * The label of this key is "Default Preset", while its code is ACTIVE_PRESET.
     */
    ProfileKey activePresetKey = new ProfileKey(7L, "ACTIVE_PRESET", "Default Preset");

    ProfileKey collageSetupKey = new ProfileKey(8L, "COLLAGE_SETUP", "Setup Collage");

    ProfileKey interfaceSetupKey = new ProfileKey(9L, "INTERFACE_SETUP", "Interface Setup");

    ProfileKey dmsLocationKey = new ProfileKey(10L, "DMS_LOCATION", "Dms Location");

    ProfileKey autoUploadDmsKey = new ProfileKey(11L, "AUTO_UPLOAD_DMS", "Auto Upload Dms");

    ProfileKey speechCommandsKey = new ProfileKey(12L, "SPEECH_COMMANDS", "Speech Commands");

    ProfileKey showTutorialsKey = new ProfileKey(13L, "SHOW_TUTORIALS", "Show Tutorials");

    ProfileKey defaultBlurKey = new ProfileKey(14L, "DEFAULT_BLUR", "Blur");

    ProfileKey checkDuplicateVinKey = new ProfileKey(15L, "CHECK_DUPLICATE_VIN", "Check Duplicate Vin");

    ProfileKey firebaseTokenKey = new ProfileKey(16L, "FIREBASE_TOKEN", "Firebase Token");

    ProfileKey setupPresetFrameKey = new ProfileKey(17L, "SETUP_PRESET_FRAME", "Setup Frame");

    ProfileKey logoPositionKey = new ProfileKey(18L, "LOGO_POSITION", "Logo Position");

    ProfileKey backgroundTypeKey = new ProfileKey(19L, "BACKGROUND_TYPE", "Background Type");

    ProfileKey backgroundSetupKey = new ProfileKey(20L, "BACKGROUND_SETUP", "Background Setup");

    ProfileKey licensePlateKey = new ProfileKey(21L, "LICENSE_PLATE", "License Plate Image");

    ProfileKey importerKey = new ProfileKey(22L, "IMPORTER", "Importer Setup");

    /**
     * The catalogue continues without blank lines, and ids stay consecutive up to 44.
     */
    ProfileKey testSimulatorKey = new ProfileKey(23L, "TEST_SIMULATOR", "Test Simulator");
    ProfileKey generalKey = new ProfileKey(24L, "GENERAL", "General");
    ProfileKey processingKey = new ProfileKey(25L, "PROCESSING", "Processing");
    ProfileKey featureKey = new ProfileKey(26L, "FEATURE", "Feature");
    ProfileKey setupKey = new ProfileKey(27L, "SETUP", "Setup");
    ProfileKey licensePlateImagesKey = new ProfileKey(28L, "LICENSE_PLATE_IMAGES", "License Plate Images");
    ProfileKey processingFeaturesSetupKey = new ProfileKey(29L, "PROCESSING_FEATURES_SETUP", "Processing Features");
    ProfileKey contactSupportKey = new ProfileKey(30L, "CONTACT_SUPPORT", "Contact Support");
    ProfileKey otherKey = new ProfileKey(31L, "OTHER", "Other");
    ProfileKey lockCameraCaptureKey = new ProfileKey(32L, "LOCK_CAMERA_CAPTURE", "Lock Camera Capture");
    ProfileKey sendReportDataKey = new ProfileKey(33L, "SEND_REPORT_DATA", "Send Report Data");
    ProfileKey ttsSetupKey = new ProfileKey(34L, "TTS_SETUP", "TTS Setup");

    ProfileKey appInfoKey = new ProfileKey(35L, "APP_INFO", "App Info");

    ProfileKey interiorCropKey = new ProfileKey(36L, "INTERIOR_CROP", "Interior Crop");
    ProfileKey chatKey = new ProfileKey(37L, "CHAT", "Chat");
    ProfileKey cameraLabelsSensitivityKey = new ProfileKey(38L, "CAMERA_LABELS_SENSITIVITY", "Camera Sensor Sensitivity");
    ProfileKey backgroundSetupHeaderKey = new ProfileKey(39L, "BACKGROUND_SETUP_HEADER", "Background Setup Header");
    ProfileKey userCreditsHeaderKey = new ProfileKey(40L, "USER_CREDITS_HEADER", "User Credits Header");
    ProfileKey privacyPolicyKey = new ProfileKey(41L, "PRIVACY_POLICY", "Privacy Policy");
    ProfileKey guidelineKey = new ProfileKey(42L, "GUIDELINE", "Guideline");
    ProfileKey pictureSavingPeriodKey = new ProfileKey(43L, "PICTURE_SAVING_PERIOD", "Picture Saving Period");
    ProfileKey showVideoTutorialsKey = new ProfileKey(44L, "SHOW_VIDEO_TUTORIALS", "Show Video Tutorials");

    /**
     * The key ties a row to its catalogue entry, and the diff callbacks compare its id.
     */
    ProfileKey getKey();

    String getTitle();

    /**
     * ProfileAbstract answers this as iconResId != 0.
     */
    boolean hasIcon();

    /**
     * 0 stands for "no icon" in ProfileAbstract and UserInfoActionImpl.
     */
    int getIconResId();

    /**
     * The row diff callbacks include this flag, so toggling it on a rebuilt item redraws the row.
     */
    boolean isSelected();
    void setSelected(boolean selected);

    /**
     * Only a setter is declared here. ProfileAbstract adds getSubtitle, which the diff callbacks
     * read.
     */
    void setSubtitle(String subtitle);

    /**
     * A marker type with no members of its own.
     */
    interface Header extends Profile {
    }

    /**
     * Credits are floats. ProfileAdapter shows them with at most two decimals.
     */
    interface UserInfo extends Profile  {
        String getUserName();
        String getUserEmail();
        float getTotalCredits();
        float getUsedCredits();
    }

    /**
     * A marker type with no members of its own.
     */
    interface UserInfoAction extends Profile  {
    }

    interface StatusItem extends Profile {
        String getStatusText();
    }

    interface PictureItem extends Profile  {
        String getPicturePath();
    }

    /**
     * In SwitchItemImpl the label depends on the checked state.
     */
    interface SwitchItem extends Profile {
        String getLabel();
        boolean isChecked();
        void setChecked(boolean checked);
    }
}
