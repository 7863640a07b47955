package com.obmenix.catchapp.db.relation;

import com.obmenix.catchapp.db.entity.LicensePlateImageEntity;
import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity;
import com.obmenix.catchapp.db.entity.ProfileGroup;

import java.util.List;

/**
 * What the new-vehicle and processing-features screens load at once: the profiles, the user's
 * settings for one profile, that profile's processing features and the licence-plate images.
 */
public class UserSettingsAndFeatures {
    private final List<ProfileGroup> profileGroups;
    private final UserAndSettings userAndSettings;
    private final List<ProcessingFeatureEntity> processingFeatures;
    private final List<LicensePlateImageEntity> licensePlateImages;

    public UserSettingsAndFeatures(List<ProfileGroup> profileGroups, UserAndSettings userAndSettings,
                                   List<ProcessingFeatureEntity> processingFeatures,
                                   List<LicensePlateImageEntity> licensePlateImages) {
        this.profileGroups = profileGroups;
        this.userAndSettings = userAndSettings;
        this.processingFeatures = processingFeatures;
        this.licensePlateImages = licensePlateImages;
    }

    public List<ProfileGroup> getProfileGroups() {
        return profileGroups;
    }

    public UserAndSettings getUserAndSettings() {
        return userAndSettings;
    }

    public List<ProcessingFeatureEntity> getProcessingFeatures() {
        return processingFeatures;
    }

    public List<LicensePlateImageEntity> getLicensePlateImages() {
        return licensePlateImages;
    }
}
