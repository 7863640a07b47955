/*
 * Pairs a dmsId and dmsName with a count and one of the four status codes defined below. Gson
 * fills it from JSON, or code builds it with the three-argument constructor and then moves it
 * through statuses with setStatus.
 */
package com.obmenix.catchapp.network.model.vehicle;

import com.google.gson.annotations.SerializedName;

public class NewVehicleCount {
  /**
   * Codes for the status field: DEFAULT 0, LOADING 1, FINISHED 2, ERROR 3. setStatus accepts any
   * int without checking it against these.
   */
  public static final int DEFAULT = 0;
  public static final int LOADING = 1;
  public static final int FINISHED = 2;
  public static final int ERROR = 3;

  @SerializedName("dmsId")
  private String dmsId;
  @SerializedName("dmsName")
  private String dmsName;
  @SerializedName("count")
  private int count;
  @SerializedName("status")
  private int status;

  public NewVehicleCount() {
  }

  public int getCount() {
    return count;
  }

  public String getDmsId() {
    return dmsId;
  }

  public String getDmsName() {
    return dmsName;
  }

  public int getStatus() {
    return status;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setDmsId(String dmsId) {
    this.dmsId = dmsId;
  }

  public void setDmsName(String dmsName) {
    this.dmsName = dmsName;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "NewVehicleCount{" + "dmsId='" + dmsId + '\'' + ", dmsName='" + dmsName + '\'' + ", count="
        + count + ", status=" + status + '}';
  }

  /**
   * Leaves status at 0, which equals DEFAULT, until setStatus is called.
   */
  public NewVehicleCount(String dmsId, String dmsName, int count) {

    this.dmsId = dmsId;
    this.dmsName = dmsName;
    this.count = count;
  }
}
