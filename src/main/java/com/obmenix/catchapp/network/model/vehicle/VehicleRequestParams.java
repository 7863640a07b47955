/*
 * Bundles four request values: a stored UserEntity, a page number, a vin string and an exact flag.
 * Gson serializes each under its field name, and the user goes out as a nested object. The
 * constructor sets all four, and the setters let one instance be reused, for example by changing
 * page before another request.
 */
package com.obmenix.catchapp.network.model.vehicle;

import com.obmenix.catchapp.db.entity.UserEntity;
import com.google.gson.annotations.SerializedName;

public class VehicleRequestParams {
  @SerializedName("user")
  private UserEntity user;
  @SerializedName("page")
  private int page;
  @SerializedName("vin")
  private String vin;
  @SerializedName("exact")
  private boolean exact;

  public VehicleRequestParams(UserEntity user, int page, String vin,
      boolean exact) {
    this.user = user;
    this.page = page;
    this.vin = vin;
    this.exact = exact;
  }

  public int getPage() {
    return page;
  }

  public UserEntity getUser() {
    return user;
  }

  public String getVin() {
    return vin;
  }

  public boolean isExact() {
    return exact;
  }

  public void setExact(boolean exact) {
    this.exact = exact;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setUser(UserEntity user) {
    this.user = user;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }
}
