/*
 * Describes one vehicle's details as exchanged with the API: the VIN and decoded attributes,
 * processing and import progress, linked preset, profile and dmsId values, and an optional geo
 * location. It is nested inside Vehicle. Vehicle's getDecodeInfo reads the first entry of
 * vinInformation, and Vehicle's list diffing relies on this class's toString. Some getters put
 * values in place of nulls: features yields an empty list and importStatus yields "not_imported".
 * The ColumnInfo annotation on status gives Room a column default where this class is mapped to a
 * table.
 */
package com.obmenix.catchapp.network.model.vehicle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;

import com.obmenix.catchapp.db.def.VehicleStatusType;
import com.obmenix.catchapp.network.common.Item;
import com.obmenix.catchapp.network.model.BaseModel;
import com.obmenix.catchapp.network.model.vehicle.vin.DecodeInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehicleInfo extends BaseModel {

  @SerializedName("vin")
  private String vin;
  @SerializedName("vehicleBodyTypeId")
  private String vehicleBodyTypeId;
  /**
   * The JSON key is isUploaded, while the field is uploaded; isUploaded and setUploaded are the
   * accessors.
   */
  @SerializedName("isUploaded")
  private boolean uploaded;
  @SerializedName("make")
  private String make;
  @SerializedName("model")
  private String model;
  @SerializedName("displacement")
  private String displacement;
  @SerializedName("horsePower")
  private String horsePower;
  @SerializedName("description")
  private String description;
  @SerializedName("bodyType")
  private String bodyType;
  @SerializedName("fuelType")
  private String fuelType;
  @SerializedName("count")
  private int count;
  @SerializedName("visible")
  private boolean visible;
  /**
   * The isProcessing flag and the processing counter below are separate fields under separate
   * keys. setProcessing is overloaded, so setProcessing(true) sets this flag and setProcessing(3)
   * sets the counter.
   */
  @SerializedName("isProcessing")
  private boolean isProcessing;
  @SerializedName("processing")
  private int processing;
  @SerializedName("isImported")
  private boolean isImported;
  /**
   * Has no SerializedName, so Gson uses the key "status". The Room default "unprocessed" applies
   * only to inserts that leave the column out. When Gson parses JSON without this key, the field
   * is left null.
   */
  @NonNull
  @ColumnInfo(defaultValue = "unprocessed")
  private String status;
  @SerializedName("features")
  private List<String> features;
  @SerializedName("dmsId")
  private String dmsId;
  @SerializedName("externalId")
  private String externalId;
  /**
   * completedProcessing and failedProcessing are plain counters set from the response; nothing
   * here keeps them in line with processing.
   */
  @SerializedName("completedProcessing")
  private int completedProcessing;
  @SerializedName("failedProcessing")
  private int failedProcessing;
  @SerializedName("presetId")
  private String presetId;
  @SerializedName("profileId")
  private String profileId;
  @SerializedName("importStatus")
  private String importStatus;
  /**
   * The JSON key is plural vinInformations. Order matters, because Vehicle.getDecodeInfo uses only
   * the element at index 0.
   */
  @SerializedName("vinInformations")
  private List<DecodeInfo> vinInformation;
  @Nullable
  @SerializedName("copyVehicleId")
  private String copyVehicleId;
  @SerializedName("profile")
  @Nullable
  private Item profile;
  @SerializedName("preset")
  @Nullable
  private Item preset;
  /**
   * Has no SerializedName, so Gson maps it under geoLocation.
   */
  @Nullable
  private GeoLocation geoLocation;

  public String getBodyType() {
    return bodyType;
  }

  public int getCompletedProcessing() {
    return completedProcessing;
  }

  @Nullable
  public String getCopyVehicleId() {
    return copyVehicleId;
  }

  public int getCount() {
    return count;
  }

  public String getDescription() {
    return description;
  }

  public String getDisplacement() {
    return displacement;
  }

  public String getDmsId() {
    return dmsId;
  }

  public String getExternalId() {
    return externalId;
  }

  public int getFailedProcessing() {
    return failedProcessing;
  }

  public List<String> getFeatures() {
    // A missing list comes back as a new empty list on each call, so additions to it are not
    // stored in this object.
    return features == null ? new ArrayList<>() : features;

  }

  public String getFuelType() {
    return fuelType;
  }

  @Nullable
  public GeoLocation getGeoLocation() {
    return geoLocation;
  }

  public String getHorsePower() {
    return horsePower;
  }

  public String getImportStatus() {
    // Only null is replaced by "not_imported"; an empty string is returned unchanged.
    return importStatus == null ? "not_imported" : importStatus;
  }

  public String getMake() {
    return make;
  }

  public String getModel() {
    return model;
  }

  @Nullable
  public Item getPreset() {
    return preset;
  }

  public String getPresetId() {
    return presetId;
  }

  public int getProcessing() {
    return processing;
  }

  @Nullable
  public Item getProfile() {
    return profile;
  }

  public String getProfileId() {
    return profileId;
  }

  @VehicleStatusType.VehicleStatusTypeDef
  public String getStatus() {
    return status;
  }

  public String getVehicleBodyTypeId() {
    return vehicleBodyTypeId;
  }

  public String getVin() {
    return vin;
  }

  public List<DecodeInfo> getVinInformation() {
    return vinInformation;
  }

  public boolean isImported() {
    return isImported;
  }

  public boolean isProcessing() {
    return isProcessing;
  }

  public boolean isUploaded() {
    return uploaded;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setBodyType(String bodyType) {
    this.bodyType = bodyType;
  }

  public void setCompletedProcessing(int completedProcessing) {
    this.completedProcessing = completedProcessing;
  }

  public void setCopyVehicleId(@Nullable String copyVehicleId) {
    this.copyVehicleId = copyVehicleId;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDisplacement(String displacement) {
    this.displacement = displacement;
  }

  public void setDmsId(String dmsId) {
    this.dmsId = dmsId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public void setFailedProcessing(int failedProcessing) {
    this.failedProcessing = failedProcessing;
  }

  public void setFeatures(List<String> features) {
    // Null becomes a new empty list, so after this setter the field is non-null.
    this.features = features == null ? new ArrayList<>() : features;
  }

  public void setFuelType(String fuelType) {
    this.fuelType = fuelType;
  }

  public void setGeoLocation(@Nullable GeoLocation geoLocation) {
    this.geoLocation = geoLocation;
  }

  public void setHorsePower(String horsePower) {
    this.horsePower = horsePower;
  }

  public void setImportStatus(String importStatus) {
    this.importStatus = importStatus;
  }

  public void setImported(boolean imported) {
    isImported = imported;
  }

  public void setMake(String make) {
    this.make = make;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setPreset(@Nullable Item preset) {
    this.preset = preset;
  }

  public void setPresetId(String presetId) {
    this.presetId = presetId;
  }

  /**
   * Sets the numeric processing counter; the boolean overload below sets the isProcessing flag
   * instead.
   */
  public void setProcessing(int processing) {
    this.processing = processing;
  }

  /**
   * Java picks this overload for a boolean argument, and a Boolean argument unboxes to it.
   */
  public void setProcessing(boolean processing) {
    isProcessing = processing;
  }

  public void setProfile(@Nullable Item profile) {
    this.profile = profile;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public void setStatus(String status) {
    // No check is made here, so whatever string is set is what getStatus returns.
    this.status = status;
  }

  public void setUploaded(boolean uploaded) {
    this.uploaded = uploaded;
  }

  public void setVehicleBodyTypeId(String vehicleBodyTypeId) {
    this.vehicleBodyTypeId = vehicleBodyTypeId;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }

  public void setVinInformation(List<DecodeInfo> vinInformation) {
    this.vinInformation = vinInformation;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  @Override
  public String toString() {
    // Includes every field, so a change anywhere in VehicleInfo alters Vehicle.toString and makes
    // Vehicle.DIF_UTIL see the row's contents as changed. profile, preset and geoLocation
    // contribute their own toString text.
    return
        "VehicleInfo{" + "vin='" + vin + '\'' + ", vehicleBodyTypeId='" + vehicleBodyTypeId + '\''
            + ", uploaded=" + uploaded + ", make='" + make + '\'' + ", model='" + model + '\''
            + ", displacement='" + displacement + '\'' + ", horsePower='" + horsePower + '\''
            + ", description='" + description + '\'' + ", bodyType='" + bodyType + '\'' + ", fuelType='"
            + fuelType + '\'' + ", count=" + count + ", visible=" + visible + ", isProcessing="
            + isProcessing + ", processing=" + processing + ", isImported=" + isImported + ", status='"
            + status + '\'' + ", features=" + features + ", dmsId='" + dmsId + '\'' + ", externalId='"
            + externalId + '\'' + ", completedProcessing=" + completedProcessing + ", failedProcessing="
            + failedProcessing + ", presetId='" + presetId + '\'' + ", profileId='" + profileId + '\''
            + ", importStatus='" + importStatus + '\'' + ", vinInformation=" + vinInformation
            + ", copyVehicleId='" + copyVehicleId + '\'' + ", profile=" + profile + ", preset=" + preset
            + ", geoLocation=" + geoLocation + '}';
  }
}
