/*
 * Stores a user's link to a Dms as a Room row keyed by Dms, user and profile, built from a network
 * UserDms. Settings are kept as a JSON string written by Gson, and the supported values as one
 * string joined by StringUtils, so readers must parse those columns back. When the UserDms carries
 * no nested Dms object, the row still gets a creation time of epoch zero and an empty name, which
 * fills the non-null columns.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.obmenix.catchapp.network.model.dms.Dms;
import com.obmenix.catchapp.network.model.dms.Settings;
import com.obmenix.catchapp.network.model.dms.UserDms;
import com.obmenix.catchapp.util.StringUtils;
import com.google.gson.Gson;

import java.util.Date;

@Entity(tableName = "dms",
            primaryKeys = {"dmsId", "userId", "profileId"})
public class DmsEntity {

    @Nullable
    private String clientId;

    // The column default is 0, and the mapping constructor uses new Date(0) for the same case when
    // no Dms is attached.
    @NonNull
    @ColumnInfo(defaultValue = "0")
    private Date createdAt;

    @Nullable
    private Date deletedAt;

    @NonNull
    private String dmsId;

    @NonNull
    @ColumnInfo(defaultValue = "DEFAULT_PROFILE_ID")
    private String profileId;

    @NonNull
    private String name;

    @Nullable
    private Date updatedAt;

    @NonNull
    private String userId;

    @NonNull
    @ColumnInfo(defaultValue = "false")
    private boolean isClientDms;

    // Holds the JSON text of a Settings object; a null settings value serializes to the
    // four-character text null rather than to a null column.
    @Nullable
    private String settings;

    // Holds the supported values joined into one string by StringUtils.joinValues. It stays null
    // when the Dms or its supports list is absent.
    @Nullable
    private String supports;

    @NonNull
    @ColumnInfo(defaultValue = "0")
    private boolean autoUpload;

    @Nullable
    private String username;

    @Nullable
    public String getClientId() {
        return clientId;
    }

    @NonNull
    public Date getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public Date getDeletedAt() {
        return deletedAt;
    }

    @NonNull
    public String getDmsId() {
        return dmsId;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getProfileId() {
        // Falls back to the literal DEFAULT_PROFILE_ID while the field is null, for example on an
        // object built from a UserDms whose profile id is null, matching the column default.
        return profileId != null ? profileId : "DEFAULT_PROFILE_ID";
    }

    @Nullable
    public String getSettings() {
        return settings;
    }

    @Nullable
    public String getSupports() {
        return supports;
    }

    @Nullable
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    public boolean isAutoUpload() {
        return autoUpload;
    }

    public boolean isClientDms() {
        return isClientDms;
    }

    public void setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
    }

    public void setClientDms(boolean clientDms) {
        isClientDms = clientDms;
    }

    public void setClientId(@Nullable String clientId) {
        this.clientId = clientId;
    }

    public void setCreatedAt(@NonNull Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(@Nullable Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDmsId(@NonNull String dmsId) {
        this.dmsId = dmsId;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setProfileId(@NonNull String profileId) {
        this.profileId = profileId;
    }

    public void setSettings(@Nullable String settings) {
        this.settings = settings;
    }

    public void setSupports(@Nullable String supports) {
        this.supports = supports;
    }

    public void setUpdatedAt(@Nullable Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public void setUsername(@Nullable String username) {
        this.username = username;
    }

    public DmsEntity() {
    }

    // userDms must be non-null, because its getters are called before any check.
    public DmsEntity(UserDms userDms) {
        setProfileId(userDms.getProfileId());
        setUserId(userDms.getUserId());
        setDmsId(userDms.getDmsId());
        setAutoUpload(userDms.isAutoUpload());
        // Passing Settings.class fixes the type that Gson serializes.
        setSettings(new Gson().toJson(userDms.getSettings(), Settings.class));
        setClientId(userDms.getClientId());
        // Without a nested Dms, epoch zero and an empty name fill the non-null columns, while
        // clientDms and supports keep their defaults of false and null.
        if (userDms.getDms() != null) {
            setCreatedAt(userDms.getDms().getCreatedAt());
        } else {
            setCreatedAt(new Date(0));
            setName("");
        }
        // The same null check guards the copy of the client flag, the name and the joined
        // supports; a null supports list leaves that column null.
        if (userDms.getDms() != null) {
            Dms dms = userDms.getDms();
            setClientDms(dms.isClientDms());
            setName(dms.getName());
            if (dms.getSupports() != null) {
                setSupports(StringUtils.joinValues(dms.getSupports()));
            }
        }
    }
}
