package com.obmenix.catchapp.db.entity;

import com.google.gson.Gson;

/**
 * The DMS location chosen for a connection, kept as JSON in the settings column of dms.
 */
public class DmsSettings {
    private String locationId;
    private String locationName;

    public DmsSettings(String locationId, String locationName) {
        this.locationId = locationId;
        this.locationName = locationName;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String toJson() {
        return new Gson().toJson(this, DmsSettings.class);
    }
}
