/*
 * Holds a user's capture and presentation settings as a Gson-mapped model, built either from JSON
 * or from a stored UserAndSettings row through the copying constructor. Several members put
 * defaults in place of missing values: features never comes back null, a missing video-tutorial
 * flag reads as true, and a non-positive retention period becomes 30 days. Gson fills fields
 * directly without calling setters, so the setter-side defaults apply only when code calls the
 * setters, as the UserAndSettings constructor does. The getter-side defaults apply on both paths.
 */
package com.obmenix.catchapp.network.model.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmenix.catchapp.db.def.CameraLibelaSensitivity;
import com.obmenix.catchapp.db.def.CropType;
import com.obmenix.catchapp.db.relation.UserAndSettings;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserSettings {

  @SerializedName("qualityCheck")
  private boolean qualityCheck;
  @SerializedName("defaultCropType")
  private String defaultCropType;
  @SerializedName("cropTypeInterior")
  @CropType.InteriorCropTypeDef
  private String cropTypeInterior;
  @SerializedName("blurAmount")
  private int blurAmount;
  @SerializedName("showTutorials")
  private boolean showTutorials;
  /**
   * Boxed so that an absent JSON key stays null instead of false; isShowVideoTutorial then reports
   * null as true.
   */
  @SerializedName("showVideoTutorial")
  @Nullable
  private Boolean showVideoTutorial;
  @SerializedName("speechCommands")
  private boolean speechCommands;
  @SerializedName("logo")
  private String logo;
  @SerializedName("defaultBackground")
  private String defaultBackground;
  @SerializedName("backgroundType")
  private String backgroundType;
  @SerializedName("updatedAt")
  private Date updatedAt;
  @SerializedName("defaultPreset")
  private String defaultPreset;
  @SerializedName("logoPosition")
  private String logoPosition;
  @SerializedName("features")
  private List<String> features;
  /**
   * The JSON key is keepOriginalImageInDays, singular, while the field and its accessors use the
   * plural Images.
   */
  @SerializedName("keepOriginalImageInDays")
  private int keepOriginalImagesInDays;
  @SerializedName("defaultLicensePlate")
  private String defaultLicensePlate;
  /**
   * Has no SerializedName, so Gson reads and writes it under the field name
   * cameraLibelaSensitivity.
   */
  @NonNull
  private String cameraLibelaSensitivity;
  /**
   * Gson builds this class through its no-argument constructor, so this initializer runs and a
   * response without lockCameraCapture leaves it true.
   */
  @SerializedName("lockCameraCapture")
  private boolean lockCameraCapture = true;

  public UserSettings() {
  }

  public String getBackgroundType() {
    return backgroundType;
  }

  public int getBlurAmount() {
    return blurAmount;
  }

  @CameraLibelaSensitivity.CameraLibelaSensitivityValues
  public String getCameraLabelsSensitivity() {
    return cameraLibelaSensitivity;
  }

  @CropType.InteriorCropTypeDef
  public String getCropTypeInterior() {
    return cropTypeInterior;
  }

  public String getDefaultBackground() {
    return defaultBackground;
  }

  @CropType.CropTypeDef
  public String getDefaultCropType() {
    return defaultCropType;
  }

  public String getDefaultLicensePlate() {
    return defaultLicensePlate;
  }

  public String getDefaultPreset() {
    return defaultPreset;
  }

  /**
   * Returns a new empty list when none is set, so items added to that returned list are not kept;
   * call setFeatures to store a list.
   */
  public List<String> getFeatures() {
    return features == null ? new ArrayList<>() : features;
  }

  public int getKeepOriginalImagesInDays() {
    return keepOriginalImagesInDays;
  }

  public String getLogo() {
    return logo;
  }

  public String getLogoPosition() {
    return logoPosition;
  }

  public Date getUpdatedAt() {
    return updatedAt;
  }

  public boolean isLockCameraCapture() {
    return lockCameraCapture;
  }

  public boolean isQualityCheck() {
    return qualityCheck;
  }

  public boolean isShowTutorials() {
    return showTutorials;
  }

  public boolean isShowVideoTutorial() {
    // Unboxes the stored flag and treats null as true; for example, a response that omits
    // showVideoTutorial gives true here.
    return showVideoTutorial != null ? showVideoTutorial : true;
  }

  public boolean isSpeechCommands() {
    return speechCommands;
  }

  public void setBackgroundType(String backgroundType) {
    this.backgroundType = backgroundType;
  }

  public void setBlurAmount(int blurAmount) {
    this.blurAmount = blurAmount;
  }

  public void setCameraLabelsSensitivity(
      @CameraLibelaSensitivity.CameraLibelaSensitivityValues String cameraLibelaSensitivity) {
    this.cameraLibelaSensitivity = cameraLibelaSensitivity;
  }

  public void setCropTypeInterior(@CropType.InteriorCropTypeDef String cropTypeInterior) {
    this.cropTypeInterior = cropTypeInterior;
  }

  public void setDefaultBackground(String defaultBackground) {
    this.defaultBackground = defaultBackground;
  }

  public void setDefaultCropType(@CropType.CropTypeDef String defaultCropType) {
    this.defaultCropType = defaultCropType;
  }

  public void setDefaultLicensePlate(String defaultLicensePlate) {
    this.defaultLicensePlate = defaultLicensePlate;
  }

  public void setDefaultPreset(String defaultPreset) {
    this.defaultPreset = defaultPreset;
  }

  public void setFeatures(List<String> features) {
    // A null argument is replaced by a new empty list, so after this call the field is never null.
    this.features = features == null ? new ArrayList<>() : features;
  }

  public void setKeepOriginalImagesInDays(int keepOriginalImagesInDays) {
    // Zero and negative values fall back to 30: 0 gives 30 and -5 gives 30, while 7 stays 7.
    this.keepOriginalImagesInDays = keepOriginalImagesInDays <= 0 ? 30 : keepOriginalImagesInDays;
  }

  public void setLockCameraCapture(boolean lockCameraCapture) {
    this.lockCameraCapture = lockCameraCapture;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setLogoPosition(String logoPosition) {
    this.logoPosition = logoPosition;
  }

  public void setQualityCheck(boolean qualityCheck) {
    this.qualityCheck = qualityCheck;
  }

  public void setShowTutorials(boolean showTutorials) {
    this.showTutorials = showTutorials;
  }

  public void setShowVideoTutorial(@Nullable Boolean showVideoTutorial) {
    // Null is stored as true, which is what the getter would report for null anyway, so the field
    // is non-null after this call.
    this.showVideoTutorial = showVideoTutorial != null ? showVideoTutorial : true;
  }

  public void setSpeechCommands(boolean speechCommands) {
    this.speechCommands = speechCommands;
  }

  public void setUpdatedAt(Date updatedAt) {
    this.updatedAt = updatedAt;
  }

  @Override
  public String toString() {
    // The text covers only some fields; cropTypeInterior, showVideoTutorial, defaultLicensePlate,
    // cameraLibelaSensitivity and lockCameraCapture are not part of it.
    return "UserSettings{" + "qualityCheck=" + qualityCheck + ", defaultCropType='" + defaultCropType
        + '\'' + ", blurAmount=" + blurAmount + ", showTutorials=" + showTutorials + ", speechCommands="
        + speechCommands + ", logo='" + logo + '\'' + ", defaultBackground='" + defaultBackground
        + '\'' + ", backgroundType='" + backgroundType + '\'' + ", updatedAt=" + updatedAt
        + ", defaultPreset='" + defaultPreset + '\'' + ", logoPosition='" + logoPosition + '\''
        + ", features=" + features + ", keepOriginalImageInDays=" + keepOriginalImagesInDays + '}';
  }

  /**
   * Copies a stored row through the setters, so the null-to-empty features rule and the 30-day
   * fallback apply. updatedAt and showVideoTutorial are not copied, so updatedAt stays null and
   * the video-tutorial flag reads as true.
   */
  public UserSettings(UserAndSettings settings) {

    setQualityCheck(settings.qualityCheck);
    setDefaultCropType(settings.defaultCropType);
    setCropTypeInterior(settings.cropTypeInterior);
    setBlurAmount(settings.blurAmount);
    setShowTutorials(settings.showTutorials);
    setSpeechCommands(settings.speechCommands);
    setLogo(settings.logo);
    setDefaultBackground(settings.defaultBackground);
    // A missing background type becomes "box"; any other stored value, including an empty string,
    // is kept.
    setBackgroundType(settings.backgroundType == null ? "box" : settings.backgroundType);
    setDefaultPreset(settings.defaultPreset);
    setLogoPosition(settings.logoPosition);
    setFeatures(settings.getFeaturesList());
    setKeepOriginalImagesInDays(settings.getKeepOriginalImagesInDays());
    // The stored value "no_image" in any letter case, such as "NO_IMAGE", becomes null. A null
    // stored value also stays null, because equalsIgnoreCase returns false for a null argument.
    setDefaultLicensePlate(
        "no_image".equalsIgnoreCase(settings.defaultLicensePlate) ? null : settings.defaultLicensePlate);
    setLockCameraCapture(settings.lockCameraCapture);
    // The stored sensitivity goes through CameraLibelaSensitivity.getSensitivity before it is
    // kept, so the raw stored string is not copied directly.
    setCameraLabelsSensitivity(
        CameraLibelaSensitivity.getSensitivity(settings.cameraLabelsSensitivity));
  }
}
