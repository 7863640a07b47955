package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One image position key of a collage.
 */
@Entity(tableName = "collage_position_keys", primaryKeys = {"collageId", "keyName"})
public class CollagePositionKeyEntity {
    @NonNull
    private String collageId;
    @NonNull
    private String keyName;

    public CollagePositionKeyEntity(@NonNull String collageId, @NonNull String keyName) {
        this.collageId = collageId;
        this.keyName = keyName;
    }

    @NonNull
    public String getCollageId() {
        return collageId;
    }

    @NonNull
    public String getKeyName() {
        return keyName;
    }
}
