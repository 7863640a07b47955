/*
 * A Room row holds a file record scoped to a user and is built from a network FileInfo plus a
 * vehicle id given by the caller. The key pairs the file id with the user id. The created, updated
 * and deleted timestamps live in BaseEntity and are set through its setters. The url column
 * receives the file's thumbnail path rather than a separate field.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;

import com.obmenix.catchapp.network.model.FileInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Keying on id and userId means that one file id stored for two users gives two rows.
 */
@Entity(tableName = "files",
            primaryKeys = {"id", "userId"})
public class FileEntity extends BaseEntity {

    @NonNull
    private String id;

    @NonNull
    private String userId;

    @Nullable
    private String vehicleId;

    @Nullable
    private String dmsId;

    @Nullable
    private String imageId;

    @Nullable
    private String filename;

    // When the object is built from FileInfo, this holds its thumbnailPath.
    @Nullable
    private String url;

    // The size is a primitive, so an object from the no-argument constructor has 0 here.
    private long size;

    @Nullable
    private String type;

    // The three primitive flags default to false on an object made by the no-argument constructor.
    private boolean legacy;

    private boolean visible;

    private boolean primary;

    public String getDmsId() {
        return dmsId;
    }

    public String getFilename() {
        return filename;
    }

    @NotNull
    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @NotNull
    public String getUserId() {
        return userId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public boolean isLegacy() {
        return legacy;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDmsId(String dmsId) {
        this.dmsId = dmsId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(@NotNull String id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setLegacy(boolean legacy) {
        this.legacy = legacy;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(@NotNull String userId) {
        this.userId = userId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public FileEntity() {
    }

    // fileInfo must be non-null. The vehicle id comes from the caller, not from fileInfo, while
    // dmsId and imageId are copied from the file.
    public FileEntity(@NotNull String userId,
                      FileInfo fileInfo, String vehicleId) {
        setId(fileInfo.getId());
        setUserId(userId);
        setVehicleId(vehicleId);
        setDmsId(fileInfo.dmsId);
        setImageId(fileInfo.imageId);
        setFilename(fileInfo.filename);
        // The url column receives the thumbnail path, so getUrl returns that path.
        setUrl(fileInfo.thumbnailPath);
        setSize(fileInfo.size);
        setType(fileInfo.type);
        setPrimary(fileInfo.isPrimary);
        setLegacy(fileInfo.isLegacy);
        setVisible(fileInfo.isVisible);
        // The timestamps are inherited fields, set through the BaseEntity setters.
        setCreatedAt(fileInfo.getCreatedAt());
        setUpdatedAt(fileInfo.getUpdatedAt());
        setDeletedAt(fileInfo.getDeletedAt());
    }
}
