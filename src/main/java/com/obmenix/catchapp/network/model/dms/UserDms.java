/*
 * Gson-mapped link between a user and a dms. It holds the user, client and dms ids, the nested Dms
 * record, an autoUpload flag and a Settings object, the same type DmsRequestParams sends. Every
 * accessor except getProfileId passes its field straight through.
 */
package com.obmenix.catchapp.network.model.dms;

import com.google.gson.annotations.SerializedName;

public class UserDms {

    /**
     * A primitive, so it reads as false when the JSON omits the key.
     */
    @SerializedName("autoUpload")
    private boolean autoUpload;

    @SerializedName("clientId")
    private String clientId;

    @SerializedName("dms")
    private Dms dms;

    /**
     * Kept beside the nested dms; nothing here keeps it equal to dms.getId().
     */
    @SerializedName("dmsId")
    private String dmsId;

    @SerializedName("profileId")
    private String profileId;

    @SerializedName("settings")
    private Settings settings;

    @SerializedName("userId")
    private String userId;

    public String getClientId() {
        return clientId;
    }

    public Dms getDms() {
        return dms;
    }

    public String getDmsId() {
        return dmsId;
    }

    /**
     * Returns the literal "DEFAULT_PROFILE_ID" when profileId is null, so this getter never
     * returns null. The field itself stays null, and since Gson serializes fields rather than
     * getters, it writes no profileId in that case.
     */
    public String getProfileId() {
        if (profileId == null)
            return "DEFAULT_PROFILE_ID";
        return profileId;
    }

    public Settings getSettings() {
        return settings;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAutoUpload() {
        return autoUpload;
    }

    public void setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDms(Dms dms) {
        this.dms = dms;
    }

    public void setDmsId(String dmsId) {
        this.dmsId = dmsId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
