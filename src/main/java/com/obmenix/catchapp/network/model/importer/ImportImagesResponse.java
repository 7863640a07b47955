/*
 * Gson-mapped result of an image import, naming the importer, profile and vehicle involved along
 * with a nested user object. Each field is filled from the JSON key of the same name and stays
 * null when that key is absent.
 */
package com.obmenix.catchapp.network.model.importer;

import com.obmenix.catchapp.network.model.user.User;
import com.google.gson.annotations.SerializedName;

public class ImportImagesResponse {
    @SerializedName("importerId")
    private String importerId;
    @SerializedName("profileId")
    private String profileId;
    /**
     * Deserialized as a full User object rather than as an id, so its nested client and customer
     * come with it.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("vehicleId")
    private String vehicleId;

    public String getImporterId() {
        return importerId;
    }

    public String getProfileId() {
        return profileId;
    }

    public User getUser() {
        return user;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setImporterId(String importerId) {
        this.importerId = importerId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;

    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
