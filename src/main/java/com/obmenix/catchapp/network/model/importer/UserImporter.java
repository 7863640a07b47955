/*
 * Gson-mapped link between a user, a profile and an importer. It carries the nested Importer,
 * per-link settings and credentials as string maps, and an autoImport flag. Fields mirror JSON
 * keys one to one, so missing keys leave objects null and autoImport false. toString renders every
 * field and nests the importer's own toString.
 */
package com.obmenix.catchapp.network.model.importer;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UserImporter {

    /**
     * Reads as false when the JSON omits it, because Gson leaves primitive fields at their Java
     * default.
     */
    @SerializedName("autoImport")
    private boolean autoImport;
    /**
     * A nested object kept alongside the flat importerId; Gson fills the two independently from
     * their own keys.
     */
    @SerializedName("importer")
    private Importer importer;
    @SerializedName("importerId")
    private String importerId;
    @SerializedName("profileId")
    private String profileId;
    @SerializedName("userId")
    private String userId;
    private Map<String, String> credentials;
    @SerializedName("settings")
    private Map<String, String> settings;

    public Map<String, String> getCredentials() {
        return credentials;
    }

    public Importer getImporter() {
        return importer;
    }

    public String getImporterId() {
        return importerId;
    }

    public String getProfileId() {
        return profileId;
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAutoImport() {
        return autoImport;
    }

    public void setAutoImport(boolean autoImport) {
        this.autoImport = autoImport;
    }

    public void setCredentials(Map<String, String> credentials) {
        this.credentials = credentials;
    }

    public void setImporter(Importer importer) {
        this.importer = importer;
    }

    public void setImporterId(String importerId) {
        this.importerId = importerId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setSettings(Map<String, String> settings) {
        this.settings = settings;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserImporter{" +
                "importerId='" + importerId + '\'' +
                ", profileId='" + profileId + '\'' +
                ", userId='" + userId + '\'' +
                ", settings=" + settings +
                ", autoImport=" + autoImport +
                ", importer=" + importer +
                ", credentials=" + credentials +
                '}';
    }
}
