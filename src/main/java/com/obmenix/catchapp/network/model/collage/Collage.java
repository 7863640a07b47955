/*
 * Gson-mapped model of a collage, with each field bound to a JSON key by @SerializedName. Renaming
 * a Java field keeps the wire format, but changing an annotation string changes it. A collage
 * nests a list of CollageFile entries, one CollagePreset and a dms Configuration. Getters return
 * the stored references directly, so a caller that mutates a returned list or map changes this
 * object. Any field whose key is absent from the JSON stays null.
 */
package com.obmenix.catchapp.network.model.collage;

import com.obmenix.catchapp.network.model.dms.Configuration;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Collage {

    @SerializedName("collageFiles")
    private List<CollageFile> collageFiles;

    /**
     * The JSON key is plural, "collagePresets", but it is read into a single CollagePreset object
     * rather than a list.
     */
    @SerializedName("collagePresets")
    private CollagePreset collagePreset;

    /**
     * Text limits for this collage; Configuration.getTextConfig looks a key up in its first text
     * area.
     */
    @SerializedName("configuration")
    private Configuration configuration;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("positionKeys")
    private List<String> positionKeys;

    /**
     * Values are boxed Booleans, so get() on an absent key returns null, and unboxing that into a
     * boolean throws NullPointerException.
     */
    @SerializedName("textKeys")
    private Map<String, Boolean> textKeys;

    @SerializedName("type")
    private String type;

    @SerializedName("userId")
    private String userId;

    public List<CollageFile> getCollageFiles() {
        return collageFiles;
    }

    public CollagePreset getCollagePreset() {
        return collagePreset;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPositionKeys() {
        return positionKeys;
    }

    public Map<String, Boolean> getTextKeys() {
        return textKeys;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCollageFiles(List<CollageFile> collageFiles) {
        this.collageFiles = collageFiles;
    }

    public void setCollagePreset(CollagePreset collagePreset) {
        this.collagePreset = collagePreset;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPositionKeys(List<String> positionKeys) {
        this.positionKeys = positionKeys;
    }

    public void setTextKeys(Map<String, Boolean> textKeys) {
        this.textKeys = textKeys;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
