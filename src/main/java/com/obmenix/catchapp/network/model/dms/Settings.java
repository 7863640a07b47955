package com.obmenix.catchapp.network.model.dms;

import com.obmenix.catchapp.db.entity.DmsSettings;
import com.google.gson.annotations.SerializedName;

/**
 * The settings of a DMS connection as the server takes them: the chosen location.
 */
public class Settings {
    @SerializedName("locationId")
    private final String locationId;

    @SerializedName("locationName")
    private final String locationName;

    public Settings(DmsSettings dmsSettings) {
        locationId = dmsSettings.getLocationId();
        locationName = dmsSettings.getLocationName();
    }
}
