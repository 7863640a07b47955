/*
 * Request body that pairs a dmsId with a string-to-string credentials map. The two-argument
 * constructor stores the caller's map reference without copying it, so later changes to that map
 * show up here.
 */
package com.obmenix.catchapp.network.model.dms;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class DmsConnectParams {

    @SerializedName("dmsId")
    private String dmsId;

    @SerializedName("credentials")
    private Map<String, String> credentials;

    /**
     * Empty constructor for Gson, which fills both fields when parsing.
     */
    public DmsConnectParams() {
    }

    public DmsConnectParams(String dmsId, Map<String, String> credentials) {
        this.dmsId = dmsId;
        this.credentials = credentials;
    }

    public Map<String, String> getCredentials() {
        return credentials;
    }

    public String getDmsId() {
        return dmsId;
    }

    public void setCredentials(Map<String, String> credentials) {
        this.credentials = credentials;
    }

    public void setDmsId(String dmsId) {
        this.dmsId = dmsId;
    }

    /**
     * credentials is rendered with the map's own toString, which lists each entry.
     */
    @Override
    public String toString() {
        return "DmsConnectParams{" +
                "dmsId='" + dmsId + '\'' +
                ", credentials=" + credentials +
                '}';
    }
}
