package com.obmenix.catchapp.db.relation;

import androidx.room.Embedded;

import com.obmenix.catchapp.db.entity.DmsEntity;
import com.obmenix.catchapp.db.entity.DmsSettings;
import com.google.gson.Gson;

/**
 * Relation holding a DMS entity.
 */
public class DmsAndFiles {

    @Embedded
    DmsEntity dms;

    /**
     * Retrieves a {@link DmsEntity} object conatining the DMS in relation.
     *
     * @return the DMS
     */
    public DmsEntity getDms() {
        return dms;
    }

    /**
     * Retrieves DMS settings object deserialized from the stored JSON string.
     *
     * @return DMS settings, or null if none are stored
     */
    public DmsSettings getSettings() {
        // Null or empty JSON yields null. Each call parses a new object, so edits to it are kept
        // only after passing it back to setSettings. The dms must be set before calling this.
        return dms.getSettings() == null || dms.getSettings().isEmpty() ? null : new Gson().fromJson(dms.getSettings(), DmsSettings.class);
    }

    /**
     * Returns whether a DMS supports sync processing ("sync").
     *
     * @return true - DMS supports sync processing, otherwise false
     */
    public boolean isSyncSupported() {
        // Null-safe: a missing DMS or supports list counts as no sync support.
        return dms != null && dms.getSupports() != null && dms.getSupports().contains("sync");
    }

    /**
     * Setter on DMS object.
     *
     * @param dms - the DMS to set
     */
    public void setDms(DmsEntity dms) {
        this.dms = dms;
    }

    /**
     * Setter on DMS settings object.<br/>
     *
     * The settings object will be serialized as JSON. To deserialize it back use {@link #getSettings()}.
     *
     * @param settings - instance of settings object to serialize and store
     */
    public void setSettings(DmsSettings settings) {
        // The dms must be set first. Gson writes null settings as the text "null", which
        // getSettings reads back as null.
        String json = new Gson().toJson(settings, DmsSettings.class);
        this.dms.setSettings(json);
    }
}
