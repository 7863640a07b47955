/*
 * Gson-mapped record that names a dms by id and name and holds a profile id and a foundVehicle
 * flag. toString lists all four values for logging or debugging.
 */
package com.obmenix.catchapp.network.model.dms;

import com.google.gson.annotations.SerializedName;

public class DmsVehicleInfo {
    @SerializedName("dmsId")
    private String dmsId;

    @SerializedName("dmsName")
    private String dmsName;

    /**
     * Unlike UserDms.getProfileId, no default is substituted here, so a missing profileId stays
     * null.
     */
    @SerializedName("profileId")
    private String profileId;

    /**
     * A primitive, so an absent key reads as false, the same as an explicit false; callers cannot
     * tell the two cases apart.
     */
    @SerializedName("foundVehicle")
    private boolean foundVehicle;

    public String getDmsId() {
        return dmsId;
    }

    public String getDmsName() {
        return dmsName;
    }

    public String getProfileId() {
        return profileId;
    }

    public boolean isFoundVehicle() {
        return foundVehicle;
    }

    public void setDmsId(String dmsId) {
        this.dmsId = dmsId;
    }

    public void setDmsName(String dmsName) {
        this.dmsName = dmsName;
    }

    public void setFoundVehicle(boolean foundVehicle) {
        this.foundVehicle = foundVehicle;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public String toString() {
        return "DmsVehicleInfo{" +
                "dmsId='" + dmsId + '\'' +
                ", dmsName='" + dmsName + '\'' +
                ", profileId='" + profileId + '\'' +
                ", foundVehicle=" + foundVehicle +
                '}';
    }
}
