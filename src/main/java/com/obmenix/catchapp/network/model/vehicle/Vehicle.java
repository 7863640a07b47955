/*
 * Represents a vehicle record returned by the API: ids, the owning user, a nested VehicleInfo,
 * image counters, a cover image and a list of files. getDecodeInfo reaches into VehicleInfo for
 * the first VIN decode result. The static DIF_UTIL callback lets a RecyclerView list adapter work
 * out which rows changed between two lists of these objects.
 */
package com.obmenix.catchapp.network.model.vehicle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.BaseModel;
import com.obmenix.catchapp.network.model.ImageModel;
import com.obmenix.catchapp.network.model.user.User;
import com.obmenix.catchapp.network.model.vehicle.vin.DecodeInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vehicle extends BaseModel {

  @SerializedName("catcherId")
  private String catcherId;
  @SerializedName("userId")
  private String userId;
  @SerializedName("user")
  private User user;
  @SerializedName("vehicleId")
  private String vehicleId;
  @SerializedName("requestId")
  private String requestId;
  @SerializedName("vehicleInfo")
  private VehicleInfo vehicleInfo;
  @SerializedName("imageCount")
  private ImageCount imageCount;
  @SerializedName("coverImage")
  private CoverImage coverImage;
  @SerializedName("files")
  private List<ImageModel> files;

  public String getCatcherId() {
    return catcherId;
  }

  public CoverImage getCoverImage() {
    return coverImage;
  }

  /**
   * Returns null when vehicleInfo is missing or its vinInformation list is null or empty.
   * Otherwise it returns the entry at index 0, so later decode results in the list are never
   * returned here.
   */
  public DecodeInfo getDecodeInfo() {
    return vehicleInfo == null || vehicleInfo.getVinInformation() == null
        || vehicleInfo.getVinInformation().isEmpty() ? null : vehicleInfo.getVinInformation().get(0);
  }

  public ImageCount getImageCount() {
    return imageCount;
  }

  public String getRequestId() {
    return requestId;
  }

  public User getUser() {
    return user;
  }

  public String getUserId() {
    return userId;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public VehicleInfo getVehicleInfo() {
    return vehicleInfo;
  }

  public void setCatcherId(String catcherId) {
    this.catcherId = catcherId;
  }

  public void setCoverImage(CoverImage coverImage) {
    this.coverImage = coverImage;
  }

  public void setImageCount(ImageCount imageCount) {
    this.imageCount = imageCount;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  public void setVehicleInfo(VehicleInfo vehicleInfo) {
    this.vehicleInfo = vehicleInfo;
  }

  @Override
  public String toString() {
    // DIF_UTIL compares this text, so a field affects the contents check only if it appears here;
    // files does not. VehicleInfo contributes all its fields. ImageCount and CoverImage define no
    // toString, so they appear in Object's class-and-hash form, which follows object identity
    // rather than field values.
    return "VehicleDetails{" + "catcherId='" + catcherId + '\'' + ", userId='" + userId + '\''
        + ", vehicleId='" + vehicleId + '\'' + ", requestId='" + requestId + '\'' + ", user=" + user
        + ", vehicleInfo=" + vehicleInfo + ", imageCount=" + imageCount + ", coverImage=" + coverImage
        + '}';
  }

  /**
   * areItemsTheSame compares ids, so a new object for the same vehicle counts as the same
   * item. areContentsTheSame compares the two objects' text, so a changed vehicle is redrawn.
   */
  @Ignore
  public static DiffUtil.ItemCallback<Vehicle> DIF_UTIL = new DiffUtil.ItemCallback<Vehicle>() {
    @Override
    public boolean areItemsTheSame(@NonNull Vehicle oldItem, @NonNull Vehicle newItem) {
      // The reference check comes first, so the same instance matches even when its id is null.
      // When the old item's id is null, only identity counts.
      return oldItem == newItem
          || (oldItem.getId() != null && oldItem.getId().equals(newItem.getId()));
    }

    @Override
    public boolean areContentsTheSame(@NonNull Vehicle oldItem, @NonNull Vehicle newItem) {
      // Equal text on both sides means the row is left as drawn; any difference in the toString
      // output triggers a rebind.
      return String.valueOf(oldItem).equals(String.valueOf(newItem));
    }
  };
}
