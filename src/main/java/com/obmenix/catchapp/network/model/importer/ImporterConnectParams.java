/*
 * Gson-mapped request body that pairs an importer id with a free-form map of credential names to
 * values. Both fields are null until set, and Gson leaves null fields out of the JSON by default.
 */
package com.obmenix.catchapp.network.model.importer;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ImporterConnectParams {

    @SerializedName("credentials")
    private Map<String, String> credentials;
    @SerializedName("importerId")
    private String importerId;

    public Map<String, String> getCredentials() {
        return credentials;
    }

    public String getImporterId() {
        return importerId;
    }

    public void setCredentials(Map<String, String> credentials) {
        this.credentials = credentials;
    }

    public void setImporterId(String importerId) {
        this.importerId = importerId;
    }

    @Override
    public String toString() {
        // Renders the credentials map through the map's own toString, so every entry, key and
        // value, appears in the output.
        return "ImporterConnectParams{" +
                "importerId='" + importerId + '\'' +
                ", credentials=" + credentials +
                '}';
    }
}
