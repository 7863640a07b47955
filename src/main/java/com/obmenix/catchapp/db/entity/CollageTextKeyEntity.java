package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One text key of a collage, with the limits of the text entered for it.
 */
@Entity(tableName = "collage_text_keys", primaryKeys = {"collageId", "keyName", "required"})
public class CollageTextKeyEntity {
    @NonNull
    private String collageId;
    @NonNull
    private String keyName;
    private boolean required;
    private int maxCharacters;
    private int maxLines;

    public CollageTextKeyEntity(@NonNull String collageId, @NonNull String keyName, boolean required, int maxCharacters, int maxLines) {
        this.collageId = collageId;
        this.keyName = keyName;
        this.required = required;
        this.maxCharacters = maxCharacters;
        this.maxLines = maxLines;
    }

    @NonNull
    public String getCollageId() {
        return collageId;
    }

    @NonNull
    public String getKeyName() {
        return keyName;
    }

    public boolean isRequired() {
        return required;
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    public int getMaxLines() {
        return maxLines;
    }
}
