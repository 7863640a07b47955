/*
 * Maps a collage preset from the network into a Room row keyed by user, preset, collage and
 * profile, plus two child lists built from the preset's position and text maps. The mapping
 * constructor copies the scalar fields and turns each map entry into a CollagePresetPositionEntity
 * or CollagePresetsTextEntity that carries the same four key values, so the children can be stored
 * in their own tables and matched back to this row. Room ignores those lists, and only the mapping
 * constructor fills them.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.collage.CollagePreset;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The four-column key allows one row per preset and collage for each user and profile, so every
 * key field must be non-null before insert.
 */
@Entity(tableName = "collage_presets",
            primaryKeys = {"userId", "presetId", "collageId", "profileId"})
public class CollagePresetEntity {

    @NonNull
    private String userId;

    @NonNull
    private String presetId;

    // A row inserted without a profile value takes the literal text DEFAULT_PROFILE_ID as its SQL
    // default.
    @NonNull
    @ColumnInfo(defaultValue = "DEFAULT_PROFILE_ID")
    private String profileId;

    @NonNull
    private String collageId;

    @Nullable
    private Date createdAt;

    @Nullable
    private Date updatedAt;

    // Not a column, and there is no setter: an instance created through the no-argument
    // constructor holds null here.
    @Ignore
    private List<CollagePresetPositionEntity> positions;

    @Ignore
    private List<CollagePresetsTextEntity> texts;

    @NonNull
    public String getCollageId() {
        return collageId;
    }

    @Nullable
    public Date getCreatedAt() {
        return createdAt;
    }

    public List<CollagePresetPositionEntity> getPositions() {
        return positions;
    }

    @NonNull
    public String getPresetId() {
        return presetId;
    }

    @NonNull
    public String getProfileId() {
        return profileId;
    }

    public List<CollagePresetsTextEntity> getTexts() {
        return texts;
    }

    @Nullable
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setCollageId(@NonNull String collageId) {
        this.collageId = collageId;
    }

    public void setCreatedAt(@Nullable Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setPresetId(@NonNull String presetId) {
        this.presetId = presetId;
    }

    public void setProfileId(@NonNull String profileId) {
        this.profileId = profileId;
    }

    public void setUpdatedAt(@Nullable Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public CollagePresetEntity() {
    }

    // Marked ignored, so Room does not consider this constructor when it builds rows.
    @Ignore
    public CollagePresetEntity(String userId, String profileId, CollagePreset collagePreset) {
        // With a null preset every field stays null, including the non-null key fields and both
        // lists, so inserting such an object breaks the non-null key columns.
        if (collagePreset == null) return;
        setUserId(userId);
        setProfileId(profileId);
        setPresetId(collagePreset.getPresetId());
        setCollageId(collagePreset.getCollageId());
        setCreatedAt(collagePreset.getCreatedAt());
        setUpdatedAt(collagePreset.getUpdatedAt());
        Map<String, Integer> positions = collagePreset.getPositions();
        Map<String, String> textsMap = collagePreset.getTexts();
        // Both lists start empty even when the maps are null or empty, so objects built here
        // always have non-null lists.
        this.positions = new ArrayList<>();
        texts = new ArrayList<>();

        if (positions != null && !positions.isEmpty()) {
            for (Map.Entry<String, Integer> entry : positions.entrySet()) {
                // Each entry becomes one child that receives the map key and value along with the
                // four parent ids, so a map {a=0, b=1} yields two position entities in the map's
                // iteration order.
                this.positions.add(new CollagePresetPositionEntity(
                        userId,
                        collagePreset.getCollageId(),
                        collagePreset.getPresetId(),
                        entry.getKey(),
                        profileId,
                        entry.getValue()));
            }
        }

        if (textsMap != null && !textsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : textsMap.entrySet()) {
                // The argument order matches the text entity's constructor: the map key becomes
                // its key, and the string becomes its nullable value.
                texts.add(new CollagePresetsTextEntity(
                        userId,
                        collagePreset.getCollageId(),
                        collagePreset.getPresetId(),
                        entry.getKey(),
                        profileId,
                        entry.getValue()));
            }
        }

    }
}
