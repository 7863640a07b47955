package com.obmenix.catchapp.adapter.profile;

/**
 * Contract for rows in the profile settings lists. The constants are the fixed keys of those rows.
 */
public interface Profile {
    /**
     * Ids run from 1 to 44 with no gaps or repeats. Each id is paired with an upper-case code and
     * a display label. The diff callbacks compare items by key id, so a new key must take an
     * unused id.
     */
    ProfileKey headerKey = new ProfileKey((long)1, "HEADER", "Header");

    ProfileKey userCreditsKey = new ProfileKey((long)2, "USER_CREDITS", "User Credits");

    ProfileKey qualityCheckKey = new ProfileKey((long)3, "QUALITY_CHECK", "Quality Check");

    ProfileKey defaultCropKey = new ProfileKey((long)4, "DEFAULT_CROP", "Default Crop");

    ProfileKey defaultBackgroundKey = new ProfileKey((long)5, "DEFAULT_BACKGROUND", "Default Background");

    ProfileKey defaultLogoKey = new ProfileKey((long)6, "DEFAULT_LOGO", "Default Logo");

    ProfileKey activePresetKey = new ProfileKey((long)7, "ACTIVE_PRESET", "Default Preset");

    ProfileKey collageSetupKey = new ProfileKey((long)8, "COLLAGE_SETUP", "Setup Collage");

    ProfileKey interfaceSetupKey = new ProfileKey((long)9, "INTERFACE_SETUP", "Interface Setup");

    ProfileKey dmsLocationKey = new ProfileKey((long)10, "DMS_LOCATION", "Dms Location");

    ProfileKey autoUploadDmsKey = new ProfileKey((long)11, "AUTO_UPLOAD_DMS", "Auto Upload Dms");

    ProfileKey speechCommandsKey = new ProfileKey((long)12, "SPEECH_COMMANDS", "Speech Commands");

    ProfileKey showTutorialsKey = new ProfileKey((long)13, "SHOW_TUTORIALS", "Show Tutorials");

    ProfileKey defaultBlurKey = new ProfileKey((long)14, "DEFAULT_BLUR", "Blur");

    ProfileKey checkDuplicateVinKey = new ProfileKey((long)15, "CHECK_DUPLICATE_VIN", "Check Duplicate Vin");

    ProfileKey firebaseTokenKey = new ProfileKey((long)16, "FIREBASE_TOKEN", "Firebase Token");

    ProfileKey setupPresetFrameKey = new ProfileKey((long)17, "SETUP_PRESET_FRAME", "Setup Frame");

    ProfileKey logoPositionKey = new ProfileKey((long)18, "LOGO_POSITION", "Logo Position");

    ProfileKey backgroundTypeKey = new ProfileKey((long)19, "BACKGROUND_TYPE", "Background Type");

    ProfileKey backgroundSetupKey = new ProfileKey((long)20, "BACKGROUND_SETUP", "Background Setup");

    ProfileKey licensePlateKey = new ProfileKey((long)21, "LICENSE_PLATE", "License Plate Image");

    ProfileKey importerKey = new ProfileKey((long)22, "IMPORTER", "Importer Setup");

    ProfileKey testSimulatorKey = new ProfileKey((long)23, "TEST_SIMULATOR", "Test Simulator");
    ProfileKey generalKey = new ProfileKey((long)24, "GENERAL", "General");
    ProfileKey processingKey = new ProfileKey((long)25, "PROCESSING", "Processing");
    ProfileKey featureKey = new ProfileKey((long)26, "FEATURE", "Feature");
    ProfileKey setupKey = new ProfileKey((long)27, "SETUP", "Setup");
    ProfileKey licensePlateImagesKey = new ProfileKey((long)28, "LICENSE_PLATE_IMAGES", "License Plate Images");
    ProfileKey processingFeaturesSetupKey = new ProfileKey((long)29, "PROCESSING_FEATURES_SETUP", "Processing Features");
    ProfileKey contactSupportKey = new ProfileKey((long)30, "CONTACT_SUPPORT", "Contact Support");
    ProfileKey otherKey = new ProfileKey((long)31, "OTHER", "Other");
    ProfileKey lockCameraCaptureKey = new ProfileKey((long) 32, "LOCK_CAMERA_CAPTURE", "Lock Camera Capture");
    ProfileKey sendReportDataKey = new ProfileKey(((long) 33), "SEND_REPORT_DATA", "Send Report Data");
    ProfileKey ttsSetupKey = new ProfileKey(((long) 34), "TTS_SETUP", "TTS Setup");

    ProfileKey appInfoKey = new ProfileKey(((long) 35), "APP_INFO", "App Info");

    ProfileKey interiorCropKey = new ProfileKey(((long) 36), "INTERIOR_CROP", "Interior Crop");
    ProfileKey chatKey = new ProfileKey(((long) 37), "CHAT", "Chat");
    ProfileKey cameraLabelsSensitivityKey = new ProfileKey(((long) 38), "CAMERA_LABELS_SENSITIVITY", "Camera Sensor Sensitivity");
    ProfileKey backgroundSetupHeaderKey = new ProfileKey((long) 39, "BACKGROUND_SETUP_HEADER", "Background Setup Header");
    ProfileKey userCreditsHeaderKey = new ProfileKey((long) 40, "USER_CREDITS_HEADER", "User Credits Header");
    ProfileKey privacyPolicyKey = new ProfileKey((long) 41, "PRIVACY_POLICY", "Privacy Policy");
    ProfileKey guidelineKey = new ProfileKey((long) 42, "GUIDELINE", "Guideline");
    ProfileKey pictureSavingPeriodKey = new ProfileKey((long) 43, "PICTURE_SAVING_PERIOD", "Picture Saving Period");
    ProfileKey showVideoTutorialsKey = new ProfileKey((long) 44, "SHOW_VIDEO_TUTORIALS", "Show Video Tutorials");

    /**
     * The key identifies which setting a row stands for.
     */
    ProfileKey getKey();

    String getTitle();

    /**
     * In ProfileAbstract an icon id of 0 means no icon.
     */
    boolean hasIcon();

    int getIconResId();

    /**
     * Selection can change on an existing item, and every diff callback shown compares it.
     */
    boolean isSelected();
    void setSelected(boolean selected);

    /**
     * Only the setter is declared here. The subtitle getter lives on ProfileAbstract.
     */
    void setSubtitle(String subtitle);

    /**
     * Adds no members. The type alone marks the row kind.
     */
    interface Header extends Profile {
    }

    /**
     * Credits are float values. ProfileAdapter prints them with at most two decimals.
     */
    interface UserInfo extends Profile  {
        String getUserName();
        String getUserEmail();
        float getTotalCredits();
        float getUsedCredits();
    }

    /**
     * Adds no members. The type alone marks the row kind.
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
