/*
 * Records an importer that a user has connected, as a Room row in connected_importers. The
 * composite key of importer id, profile id and user id allows one row per importer for each user
 * and profile pair. The UserImporter constructor maps the network model into this row. It turns
 * the settings object into a JSON string with Gson and takes the display name from the nested
 * importer when that is present.
 */
package com.obmenix.catchapp.db.entity.importer;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.importer.UserImporter;
import com.google.gson.Gson;

@Entity(tableName = "connected_importers", primaryKeys = { "importerId", "profileId", "userId" })
public class ConnectedImporterEntity implements ImporterItem {
    private boolean autoImport;

    @NonNull
    private String importerId;

    @NonNull
    private String name;

    @NonNull
    @ColumnInfo(defaultValue = "DEFAULT_PROFILE_ID")
    private String profileId;

    // Settings kept as a JSON string; it is null when the source model had no settings, so readers
    // must check for null before parsing.
    private String settings;

    @NonNull
    private String userId;

    public ConnectedImporterEntity() {
    }

    @NonNull
    public String getImporterId() {
        return importerId;
    }

    @Override
    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getProfileId() {
        return profileId;
    }

    public String getSettings() {
        return settings;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public boolean isAutoImport() {
        return autoImport;
    }

    public void setAutoImport(boolean autoImport) {
        this.autoImport = autoImport;
    }

    public void setImporterId(@NonNull String importerId) {
        this.importerId = importerId;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setProfileId(@NonNull String profileId) {
        this.profileId = profileId;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Leaves out name, so rows that differ only in name print the same.
        return "ConnectedImporterEntity{" +
                "importerId='" + importerId + '\'' +
                ", profileId='" + profileId + '\'' +
                ", userId='" + userId + '\'' +
                ", settings='" + settings + '\'' +
                ", autoImport=" + autoImport +
                '}';
    }

    @Ignore
    public ConnectedImporterEntity(final UserImporter userImporter) {
        setImporterId(userImporter.getImporterId());
        setProfileId(userImporter.getProfileId());
        setUserId(userImporter.getUserId());
        // Null settings stay null rather than being serialized to the JSON text for null, which
        // keeps the column empty.
        setSettings(userImporter.getSettings() != null ? new Gson().toJson(userImporter.getSettings()) : null);
        setAutoImport(userImporter.isAutoImport());

        // The name is copied only when the nested importer is present. Without it, this
        // constructor falls back to the importer id so the non-null column is filled.
        if (userImporter.getImporter() != null) {
            setName(userImporter.getImporter().getName());
        } else {
            setName(getImporterId());
        }
    }
}
