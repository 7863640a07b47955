/*
 * Stores a named profile group with an optional pattern string and owner user id, keyed by id. The
 * selection flag is memory-only for UI use and is left out of the table. getId never returns null:
 * a missing id reads as DEFAULT_PROFILE_ID, the same value used as a column default here and in
 * ProcessingFeatureEntity.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "profile_group", primaryKeys = {"id"})
public class ProfileGroup {
    @Ignore
    public static final String DEFAULT_PROFILE_ID = "DEFAULT_PROFILE_ID";

    @NonNull
    @ColumnInfo(defaultValue = ProfileGroup.DEFAULT_PROFILE_ID)
    private String id;
    @NonNull
    private String name;
    @Nullable
    private String regex;
    @Nullable
    private String userId;

    // Not a column, so selection resets whenever groups are reloaded, though toString includes it.
    @Ignore
    private boolean selected;

    public ProfileGroup() {
    }

    @Ignore
    public ProfileGroup(@NotNull String id, @NotNull String name, @Nullable String regex, @Nullable String userId) {
        this.id = id;
        this.name = name;
        this.regex = regex;
        this.userId = userId;
    }

    @NonNull
    public String getId() {
        // An id not yet set, as after the no-arg constructor, reads back as the default profile
        // id.
        return id != null ? id : ProfileGroup.DEFAULT_PROFILE_ID;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getRegex() {
        return regex;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setRegex(@Nullable String regex) {
        this.regex = regex;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints the raw id field, which can show null where getId would return the default.
        return "ProfileGroup{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", regex='" + regex + '\'' +
                ", userId='" + userId + '\'' +
                ", selected=" + selected +
                '}';
    }
}
