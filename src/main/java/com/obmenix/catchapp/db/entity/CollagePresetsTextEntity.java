/*
 * A Room row holds one text value of a collage preset and is identified by user, collage, preset,
 * text key and profile. CollagePresetEntity creates one of these for each entry of a preset's text
 * map, so all rows for one preset share user, collage, preset and profile and differ only in key.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The five-column key allows at most one value per text key within a preset for a given user and
 * profile, so a second row with the same key collides.
 */
@Entity(tableName = "collage_presets_texts",
            primaryKeys = {"userId", "collageId", "presetId", "key", "profileId"})
public class CollagePresetsTextEntity {

    @NonNull
    private String userId;

    @NonNull
    private String collageId;

    @NonNull
    private String presetId;

    @NonNull
    private String key;

    @NonNull
    @ColumnInfo(defaultValue = "DEFAULT_PROFILE_ID")
    private String profileId;

    // This is the only nullable column, and a null map value is stored as null.
    @Nullable
    private String value;


    @NonNull
    public String getCollageId() {
        return collageId;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public String getPresetId() {
        return presetId;
    }

    @NonNull
    public String getProfileId() {
        return profileId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setCollageId(@NonNull String collageId) {
        this.collageId = collageId;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setPresetId(@NonNull String presetId) {
        this.presetId = presetId;
    }

    public void setProfileId(@NonNull String profileId) {
        this.profileId = profileId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }

    // This is the only constructor, so Room builds rows through it and matches the parameter names
    // to the fields.
    public CollagePresetsTextEntity(@NonNull String userId, @NonNull String collageId, @NonNull String presetId, @NonNull String key, @NonNull String profileId, @Nullable String value) {
        this.userId = userId;
        this.collageId = collageId;
        this.presetId = presetId;
        this.key = key;
        this.profileId = profileId;
        this.value = value;
    }
}
