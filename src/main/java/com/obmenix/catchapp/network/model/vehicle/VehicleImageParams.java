/*
 * Describes one image file for the API: its bare file name, the preset target it belongs to and
 * its position. It is set field by field or built from a stored ImageFileEntity.
 */
package com.obmenix.catchapp.network.model.vehicle;

import com.obmenix.catchapp.db.entity.ImageFileEntity;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class VehicleImageParams {
  @SerializedName("name")
  private String name;
  @SerializedName("presetTargetId")
  private String presetTargetId;
  @SerializedName("position")
  private int position;

  public VehicleImageParams() {
  }

  public String getName() {
    return name;
  }

  public int getPosition() {
    return position;
  }

  public String getPresetTargetId() {
    return presetTargetId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setPresetTargetId(String presetTargetId) {
    this.presetTargetId = presetTargetId;
  }

  public VehicleImageParams(ImageFileEntity imageFileEntity) {
    // Keeps only the last path segment: a local path of /files/cars/front.jpg gives front.jpg.
    // java.io.File throws NullPointerException if getLocalPath returns null.
    this.name = new File(imageFileEntity.getLocalPath()).getName();
    this.presetTargetId = imageFileEntity.getTargetId();
    this.position = imageFileEntity.getPosition();
  }
}
