/*
 * Request body built from a stored DmsEntity. autoUpload is copied from the entity as it is. The
 * entity's settings JSON string, when present, is parsed with a new Gson into DmsSettings and
 * wrapped in a Settings object.
 */
package com.obmenix.catchapp.network.model.dms;

import com.obmenix.catchapp.db.entity.DmsEntity;
import com.obmenix.catchapp.db.entity.DmsSettings;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DmsRequestParams {

    @SerializedName("autoUpload")
    private boolean autoUpload;

    @SerializedName("settings")
    private Settings settings;

    public DmsRequestParams() {
    }

    public Settings getSettings() {
        return settings;
    }

    public boolean isAutoUpload() {
        return autoUpload;
    }

    public void setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    /**
     * dms must be non-null. A null settings string leaves settings null, which Gson leaves out
     * when serializing with its default configuration. Malformed JSON makes fromJson throw
     * JsonSyntaxException out of this constructor.
     */
    public DmsRequestParams(DmsEntity dms) {
        setAutoUpload(dms.isAutoUpload());
        String settingsJson = dms.getSettings();
        if (settingsJson != null) {
            DmsSettings dmsSettings = new Gson().fromJson(settingsJson, DmsSettings.class);
            setSettings(new Settings(dmsSettings));
        }
    }
}
