package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The target position chosen for one position key of a collage preset.
 */
@Entity(tableName = "collage_preset_positions",
        primaryKeys = {"userId", "collageId", "presetId", "key", "profileId"})
public class CollagePresetPositionEntity {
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
    @ColumnInfo(defaultValue = "0")
    private int value;

    public CollagePresetPositionEntity(@NonNull String userId, @NonNull String collageId, @NonNull String presetId, @NonNull String key, @NonNull String profileId, int value) {
        this.userId = userId;
        this.collageId = collageId;
        this.presetId = presetId;
        this.key = key;
        this.profileId = profileId;
        this.value = value;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getCollageId() {
        return collageId;
    }

    @NonNull
    public String getPresetId() {
        return presetId;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public String getProfileId() {
        return profileId;
    }

    public int getValue() {
        return value;
    }
}
