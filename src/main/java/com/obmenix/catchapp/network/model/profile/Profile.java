/*
 * Gson-mapped profile that belongs to an owner identified by ownerId and an ownerType string. It
 * holds a name, a regex string, settings, and lists of presets, importer links and connected
 * UserDms entries, all deserialized in place from the same JSON object. Absent keys leave fields
 * null, so a profile sent without presets returns null from getPresets rather than an empty list.
 */
package com.obmenix.catchapp.network.model.profile;

import com.obmenix.catchapp.network.model.dms.UserDms;
import com.obmenix.catchapp.network.model.importer.UserImporter;
import com.obmenix.catchapp.network.model.preset.Preset;
import com.obmenix.catchapp.network.model.user.UserSettings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profile {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("ownerId")
    private String ownerId;
    @SerializedName("ownerType")
    private String ownerType;
    /**
     * Stored as plain text; nothing here compiles or validates it as a pattern.
     */
    @SerializedName("regex")
    private String regex;
    /**
     * The JSON key is "settings", not "userSettings"; the field can be renamed, but the annotation
     * must keep the wire name.
     */
    @SerializedName("settings")
    private UserSettings userSettings;
    @SerializedName("presets")
    private List<Preset> presets;
    @SerializedName("importers")
    private List<UserImporter> importers;
    /**
     * Read from the JSON key "dms", with each entry deserialized as a UserDms link.
     */
    @SerializedName("dms")
    private List<UserDms> connectedDmsList;

    public List<UserDms> getConnectedDmsList() {
        return connectedDmsList;
    }

    public String getId() {
        return id;
    }

    public List<UserImporter> getImporters() {
        return importers;
    }

    public String getName() {
        return name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public List<Preset> getPresets() {
        return presets;
    }

    public String getRegex() {
        return regex;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setConnectedDmsList(List<UserDms> connectedDmsList) {
        this.connectedDmsList = connectedDmsList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImporters(List<UserImporter> importers) {
        this.importers = importers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setPresets(List<Preset> presets) {
        this.presets = presets;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }
}
