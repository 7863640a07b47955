/*
 * Holds one user's settings for one profile as a Room row keyed by userId plus profileId. An
 * instance is built either from a locally loaded UserAndSettings relation or from a network
 * UserSettings plus an explicit profile id. Both constructors route every value through the
 * setters, which normalize input: a missing background type becomes "box", an empty interior crop
 * type becomes "blur", and a non-positive retention period becomes 30 days. Features are filtered
 * against the user's enabled flags and stored as one joined string, which getFeaturesList splits
 * back into a list.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.obmenix.catchapp.db.def.BackgroundType;
import com.obmenix.catchapp.db.def.CameraLibelaSensitivity;
import com.obmenix.catchapp.db.def.CropType;
import com.obmenix.catchapp.db.relation.UserAndSettings;
import com.obmenix.catchapp.network.model.user.UserSettings;
import com.obmenix.catchapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The composite key lets one userId own several rows, one per profileId; writing the same pair
 * twice targets the same row.
 */
@Entity(tableName = "user_settings", primaryKeys = {"userId", "profileId"})
public class UserSettingsEntity {

    @NonNull
    private String userId;

    @NotNull
    @ColumnInfo(defaultValue = "DEFAULT_PROFILE_ID")
    private String profileId;

    private boolean qualityCheck;

    @Nullable
    @CropType.CropTypeDef
    private String defaultCropType;

    // No range is enforced here; whatever the source supplies is stored unchanged.
    private int blurAmount;

    private boolean showTutorials;

    // Defaults to true so the tutorial is enabled by default.
    @ColumnInfo(defaultValue = "1")
    private boolean showVideoTutorial = true;

    private boolean speechCommands;
    @Nullable
    private String logo;
    @Nullable
    private String defaultBackground;
    @BackgroundType.BackgroundTypeDef
    private String backgroundType;

    // These bounds only feed the @FloatRange annotations, which are checked by lint; nothing
    // clamps the value at runtime.
    private static final float CAMERA_SENSITIVITY_FROM = 1.0f;
    private static final float CAMERA_SENSITIVITY_TO = 10.0f;

    // Each constructor fills this differently: the relation path stamps the current time, while
    // the network path copies the server's updated time. Since equals compares it, two entities
    // built from identical data at different moments are unequal.
    @Nullable
    private Date modifiedAt;

    @Nullable
    private String defaultPreset;
    @Nullable
    private String logoPosition;
    // Stored as the single string produced by StringUtils.joinValues, never as a list; use
    // setFeaturesFromList and getFeaturesList to work with it as a list.
    @Nullable
    private String features;
    @Nullable
    private String defaultLicensePlate;

    // The column default of 30 matches the fallback applied by setKeepOriginalImagesInDays, so
    // rows written either way agree.
    @NonNull
    @ColumnInfo(defaultValue = "30")
    private int keepOriginalImagesInDays;

    @NonNull
    @ColumnInfo(defaultValue = "1")
    private boolean lockCameraCapture;

    // The column default "blur" is the same fallback used by both the getter and the setter for a
    // null or empty value.
    @NonNull
    @CropType.InteriorCropTypeDef
    @ColumnInfo(defaultValue = "blur")
    private String cropTypeInterior;

    // The column default of 1 sits on the lower bound of the annotated range.
    @FloatRange(from = CAMERA_SENSITIVITY_FROM, to = CAMERA_SENSITIVITY_TO)
    @NonNull
    @ColumnInfo(defaultValue = "1")
    private float cameraLabelsSensitivity;

    // Fields keep their Java defaults here: showVideoTutorial is true, keepOriginalImagesInDays is
    // 0 because the setter's fallback is bypassed, cameraLabelsSensitivity is 0.0 (below the
    // annotated range), and cropTypeInterior is null although getCropTypeInterior still reports
    // "blur".
    public UserSettingsEntity() {
    }

    // A null relation returns at once, leaving userId and profileId null; equals and hashCode
    // dereference both keys, so they must be set before the object is compared or hashed.
    public UserSettingsEntity(@Nullable UserEntity user, UserAndSettings userAndSettings) {
        if (userAndSettings == null) return;
        setUserId(userAndSettings.userId);
        setProfileId(userAndSettings.getProfileId());
        setQualityCheck(userAndSettings.qualityCheck);
        setDefaultCropType(userAndSettings.defaultCropType);
        setCropTypeInterior(userAndSettings.cropTypeInterior);
        setBlurAmount(userAndSettings.blurAmount);
        setShowTutorials(userAndSettings.showTutorials);
        setSpeechCommands(userAndSettings.speechCommands);
        setLogo(userAndSettings.logo);
        setDefaultBackground(userAndSettings.defaultBackground);
        // A relation without a background type is stored as "box".
        setBackgroundType(userAndSettings.backgroundType != null ? userAndSettings.backgroundType : "box");
        // The relation's own modification time is not copied; the entity is stamped with the
        // current time instead.
        setModifiedAt(new Date());
        setDefaultPreset(userAndSettings.defaultPreset);
        setLogoPosition(userAndSettings.logoPosition);
        // The user may be null here, in which case the feature list is joined without any
        // filtering.
        setFeaturesFromList(user, userAndSettings.getFeaturesList());
        setDefaultLicensePlate(userAndSettings.defaultLicensePlate);
        setLockCameraCapture(userAndSettings.lockCameraCapture);
        // The relation already holds the stored float, so it is copied directly, unlike the
        // network constructor, which converts first.
        setCameraLabelsSensitivity(userAndSettings.cameraLabelsSensitivity);
        setKeepOriginalImagesInDays(userAndSettings.getKeepOriginalImagesInDays());
        setShowVideoTutorial(userAndSettings.showVideoTutorial);
    }

    // The user must be non-null because its id is read directly. It is also always passed on, so
    // feature filtering always applies on this path.
    public UserSettingsEntity(UserEntity user, String profileId, @NonNull UserSettings userSettings) {
        setUserId(user.getId());
        setProfileId(profileId);
        setQualityCheck(userSettings.isQualityCheck());
        setDefaultCropType(userSettings.getDefaultCropType());
        setCropTypeInterior(userSettings.getCropTypeInterior());
        setBlurAmount(userSettings.getBlurAmount());
        setShowTutorials(userSettings.isShowTutorials());
        setSpeechCommands(userSettings.isSpeechCommands());
        setLogo(userSettings.getLogo());
        setDefaultBackground(userSettings.getDefaultBackground());
        setBackgroundType(userSettings.getBackgroundType() != null ? userSettings.getBackgroundType() : "box");
        // The server's update time is kept as the modification time, so an unchanged server copy
        // yields an equal entity.
        setModifiedAt(userSettings.getUpdatedAt());
        setDefaultPreset(userSettings.getDefaultPreset());
        setLogoPosition(userSettings.getLogoPosition());
        setFeaturesFromList(user, userSettings.getFeatures());
        setDefaultLicensePlate(userSettings.getDefaultLicensePlate());
        setLockCameraCapture(userSettings.isLockCameraCapture());
        // The network value goes through CameraLibelaSensitivity.getSensitivityValue to become the
        // float that this entity stores.
        setCameraLabelsSensitivity(CameraLibelaSensitivity.getSensitivityValue(userSettings.getCameraLabelsSensitivity()));
        setKeepOriginalImagesInDays(userSettings.getKeepOriginalImagesInDays());
        setShowVideoTutorial(userSettings.isShowVideoTutorial());
    }

    // Compares every instance field. Float.compare is used for the sensitivity, so NaN equals NaN,
    // while 0.0f and -0.0f are unequal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserSettingsEntity that = (UserSettingsEntity) o;

        if (qualityCheck != that.qualityCheck) return false;
        if (showVideoTutorial != that.showVideoTutorial) return false;
        if (blurAmount != that.blurAmount) return false;
        if (showTutorials != that.showTutorials) return false;
        if (speechCommands != that.speechCommands) return false;
        if (keepOriginalImagesInDays != that.keepOriginalImagesInDays) return false;
        if (lockCameraCapture != that.lockCameraCapture) return false;
        if (Float.compare(that.cameraLabelsSensitivity, cameraLabelsSensitivity) != 0) return false;
        // The keys are dereferenced without null checks, unlike the nullable string fields below,
        // which go through Objects.equals.
        if (!userId.equals(that.userId)) return false;
        if (!profileId.equals(that.profileId)) return false;
        if (!Objects.equals(defaultCropType, that.defaultCropType))
            return false;
        if (!Objects.equals(logo, that.logo)) return false;
        if (!Objects.equals(defaultBackground, that.defaultBackground))
            return false;
        if (!Objects.equals(backgroundType, that.backgroundType)) return false;
        if (!Objects.equals(modifiedAt, that.modifiedAt)) return false;
        if (!Objects.equals(defaultPreset, that.defaultPreset)) return false;
        if (!Objects.equals(logoPosition, that.logoPosition)) return false;
        if (!Objects.equals(features, that.features)) return false;
        if (!Objects.equals(defaultLicensePlate, that.defaultLicensePlate))
            return false;
        return Objects.equals(cropTypeInterior, that.cropTypeInterior);
    }

    // Combines fields with the usual multiply-by-31 scheme. showVideoTutorial is left out, so
    // entities differing only in that flag share a hash, which is still consistent with equals.
    @Override
    public int hashCode() {
        int result = userId.hashCode();
        result = 31 * result + profileId.hashCode();
        result = 31 * result + (qualityCheck ? 1 : 0);
        result = 31 * result + (defaultCropType != null ? defaultCropType.hashCode() : 0);
        result = 31 * result + blurAmount;
        result = 31 * result + (showTutorials ? 1 : 0);
        result = 31 * result + (speechCommands ? 1 : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (defaultBackground != null ? defaultBackground.hashCode() : 0);
        result = 31 * result + (backgroundType != null ? backgroundType.hashCode() : 0);
        result = 31 * result + (modifiedAt != null ? modifiedAt.hashCode() : 0);
        result = 31 * result + (defaultPreset != null ? defaultPreset.hashCode() : 0);
        result = 31 * result + (logoPosition != null ? logoPosition.hashCode() : 0);
        result = 31 * result + (features != null ? features.hashCode() : 0);
        result = 31 * result + (defaultLicensePlate != null ? defaultLicensePlate.hashCode() : 0);
        result = 31 * result + keepOriginalImagesInDays;
        result = 31 * result + (lockCameraCapture ? 1 : 0);
        result = 31 * result + Objects.hashCode(cropTypeInterior);
        // The comparison -0.0f != +0.0f is false, so both zeros hash to 0. Any other value uses
        // its bit pattern; for example, 1.0f contributes 0x3F800000.
        result = 31 * result + (cameraLabelsSensitivity != +0.0f ? Float.floatToIntBits(cameraLabelsSensitivity) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserSettingsEntity{" +
                "userId='" + userId + '\'' +
                ", profileId='" + profileId + '\'' +
                ", qualityCheck=" + qualityCheck +
                ", defaultCropType='" + defaultCropType + '\'' +
                ", blurAmount=" + blurAmount +
                ", showTutorials=" + showTutorials +
                ", showVideoTutorial=" + showVideoTutorial +
                ", speechCommands=" + speechCommands +
                ", logo='" + logo + '\'' +
                ", defaultBackground='" + defaultBackground + '\'' +
                ", backgroundType='" + backgroundType + '\'' +
                ", modifiedAt=" + modifiedAt +
                ", defaultPreset='" + defaultPreset + '\'' +
                ", logoPosition='" + logoPosition + '\'' +
                ", features='" + features + '\'' +
                ", defaultLicensePlate='" + defaultLicensePlate + '\'' +
                ", keepOriginalImagesInDays=" + keepOriginalImagesInDays +
                ", lockCameraCapture=" + lockCameraCapture +
                ", cropTypeInterior='" + cropTypeInterior + '\'' +
                ", cameraLabelsSensitivity=" + cameraLabelsSensitivity +
                '}';
    }

    public boolean isShowVideoTutorial() {
        return showVideoTutorial;
    }

    public void setShowVideoTutorial(boolean showVideoTutorial) {
        this.showVideoTutorial = showVideoTutorial;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NotNull
    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(@NotNull String profileId) {
        this.profileId = profileId;
    }

    public boolean isQualityCheck() {
        return qualityCheck;
    }

    public void setQualityCheck(boolean qualityCheck) {
        this.qualityCheck = qualityCheck;
    }

    @Nullable
    @CropType.CropTypeDef
    public String getDefaultCropType() {
        return defaultCropType;
    }

    public void setDefaultCropType(@CropType.CropTypeDef String defaultCropType) {
        this.defaultCropType = defaultCropType;
    }

    public int getBlurAmount() {
        return blurAmount;
    }

    public void setBlurAmount(int blurAmount) {
        this.blurAmount = blurAmount;
    }

    public boolean isShowTutorials() {
        return showTutorials;
    }

    public void setShowTutorials(boolean showTutorials) {
        this.showTutorials = showTutorials;
    }

    public boolean isSpeechCommands() {
        return speechCommands;
    }

    public void setSpeechCommands(boolean speechCommands) {
        this.speechCommands = speechCommands;
    }

    @Nullable
    public String getLogo() {
        return logo;
    }

    public void setLogo(@Nullable String logo) {
        this.logo = logo;
    }

    public String getDefaultBackground() {
        return defaultBackground;
    }

    public void setDefaultBackground(String defaultBackground) {
        this.defaultBackground = defaultBackground;
    }

    public String getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(String backgroundType) {
        this.backgroundType = backgroundType;
    }

    @Nullable
    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(@Nullable Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    @Nullable
    public String getDefaultPreset() {
        return defaultPreset;
    }

    public void setDefaultPreset(@Nullable String defaultPreset) {
        this.defaultPreset = defaultPreset;
    }

    @Nullable
    public String getLogoPosition() {
        return logoPosition;
    }

    public void setLogoPosition(@Nullable String logoPosition) {
        this.logoPosition = logoPosition;
    }

    @Nullable
    public String getFeatures() {
        return features;
    }

    public void setFeatures(@Nullable String features) {
        this.features = features;
    }

    // Splits the joined string written by setFeaturesFromList, so the two form a round trip
    // through the features column.
    public List<String> getFeaturesList() {
        return StringUtils.splitList(features);
    }

    // Copies the given list first, so the caller's list is never modified; the list itself must be
    // non-null because the ArrayList copy constructor requires it. For example, for a user with
    // markers disabled and panorama enabled, ["markers", "panorama_back"] is stored as just
    // "panorama_back".
    public void setFeaturesFromList(@Nullable UserEntity user, List<String> features) {
        List<String> list = new ArrayList<>(features);
        if (user != null) {
            // disable markers filter feature if markers isn't enabled
            list.removeIf(value -> !user.isMarkersEnabled() && Objects.equals(value, "markers"));
            // disable panorama filter features if panorama isn't enabled
            list.removeIf(value -> !user.isPanoramaEnabled() && (Objects.equals(value, "panorama_back") || Objects.equals(value, "panorama_front")));
            // disable remove reflection feature if it isn't enabled for user
            list.removeIf(value -> !user.isRemoveReflectionsEnabled() && Objects.equals(value, "removeReflections"));
        }
        // Writes the field directly rather than calling setFeatures, replacing any previous value
        // with the filtered join.
        this.features = StringUtils.joinValues(list);
    }

    @Nullable
    public String getDefaultLicensePlate() {
        return defaultLicensePlate;
    }

    public void setDefaultLicensePlate(@Nullable String defaultLicensePlate) {
        this.defaultLicensePlate = defaultLicensePlate;
    }

    public int getKeepOriginalImagesInDays() {
        return keepOriginalImagesInDays;
    }

    public void setKeepOriginalImagesInDays(int keepOriginalImagesInDays) {
        // A zero or negative value falls back to 30; for example, 0 and -5 both store 30, while 7
        // stores 7.
        this.keepOriginalImagesInDays = keepOriginalImagesInDays > 0 ? keepOriginalImagesInDays : 30;
    }

    public boolean isLockCameraCapture() {
        return lockCameraCapture;
    }

    public void setLockCameraCapture(boolean onceCameraCapturePerSession) {
        this.lockCameraCapture = onceCameraCapturePerSession;
    }

    @NonNull
    @CropType.InteriorCropTypeDef
    public String getCropTypeInterior() {
        // The fallback is repeated on read because the no-arg constructor or a loaded row can
        // leave the field null or empty. equals still compares the raw field, not this normalized
        // value.
        return cropTypeInterior != null && !cropTypeInterior.isEmpty() ? cropTypeInterior : "blur";
    }

    public void setCropTypeInterior(@NonNull @CropType.InteriorCropTypeDef String cropType) {
        // Despite the @NonNull annotation, null and "" are accepted and both stored as "blur".
        this.cropTypeInterior = cropType != null && !cropType.isEmpty() ? cropType : "blur";
    }

    public float getCameraLabelsSensitivity() {
        return cameraLabelsSensitivity;
    }

    // The value is stored as given with no clamping; for example, 12f stays 12f even though it
    // exceeds the annotated upper bound of 10.
    public void setCameraLabelsSensitivity(@FloatRange(from = CAMERA_SENSITIVITY_FROM, to = CAMERA_SENSITIVITY_TO) float cameraSensitivity) {
        this.cameraLabelsSensitivity = cameraSensitivity;
    }
}
