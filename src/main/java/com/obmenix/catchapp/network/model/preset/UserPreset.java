/*
 * Gson-mapped link that holds a preset id and a user id as plain strings read from "presetId" and
 * "userId"; neither is checked or defaulted.
 */
package com.obmenix.catchapp.network.model.preset;

import com.google.gson.annotations.SerializedName;

public class UserPreset {

    @SerializedName("presetId")
    private String presetId;
    @SerializedName("userId")
    private String userId;

    public String getPresetId() {
        return presetId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
