/*
 * Gson-mapped preset record attached to a collage. It holds position values and text strings, each
 * keyed by string, plus creation, update and deletion timestamps. Every accessor reads or writes a
 * field directly, with no defaulting or checks.
 */
package com.obmenix.catchapp.network.model.collage;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

public class CollagePreset {
    @SerializedName("collageId")
    private String collageId;

    /**
     * Gson parses this Date with the date handling of whatever Gson instance is in use, so the
     * JSON string must match that format. Date is mutable, and the getter hands out this same
     * instance.
     */
    @SerializedName("createdAt")
    private Date createdAt;

    /**
     * Null whenever the JSON omits the key.
     */
    @SerializedName("deletedAt")
    private Date deletedAt;

    @SerializedName("id")
    private String id;

    /**
     * Values are boxed Integers, so a lookup of a missing key yields null rather than 0.
     */
    @SerializedName("positions")
    private Map<String, Integer> positions;

    /**
     * Kept separate from id; both are plain strings, and nothing relates one to the other.
     */
    @SerializedName("presetId")
    private String presetId;

    @SerializedName("texts")
    private Map<String, String> texts;

    @SerializedName("updatedAt")
    private Date updatedAt;

    public String getCollageId() {
        return collageId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public String getId() {
        return id;
    }

    public Map<String, Integer> getPositions() {
        return positions;
    }

    public String getPresetId() {
        return presetId;
    }

    public Map<String, String> getTexts() {
        return texts;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setCollageId(String collageId) {
        this.collageId = collageId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPositions(Map<String, Integer> positions) {
        this.positions = positions;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setTexts(Map<String, String> texts) {
        this.texts = texts;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
