package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.FileInfo;
import com.obmenix.catchapp.network.model.FileModel;

/**
 * One logo file of a user. The key is (id, userId), as in files.
 */
@Entity(tableName = "logos", primaryKeys = {"id", "userId"})
public class LogoEntity extends BaseEntity {
    // Id of the "no logo" entry built by the userId constructor.
    @Ignore
    public static final String NO_LOGO_ID = "0";

    @NonNull
    private String id;
    @NonNull
    private String userId;
    @Nullable
    private String filename;
    @Nullable
    private String url;
    @Nullable
    private String localPath;
    private long size;
    @Nullable
    private String type;
    private boolean isPrimary;

    public LogoEntity() {
    }

    @Ignore
    public LogoEntity(@NonNull String userId) {
        this.id = NO_LOGO_ID;
        this.userId = userId;
    }

    @Ignore
    public LogoEntity(@NonNull String userId, FileModel file) {
        this.id = file.getFileId();
        this.userId = userId;
        this.setCreatedAt(file.getCreatedAt());
        this.setUpdatedAt(file.getUpdatedAt());
        this.setDeletedAt(file.getDeletedAt());
        FileInfo fileInfo = file.getFileInfo();
        if (fileInfo != null) {
            this.filename = fileInfo.filename;
            this.url = fileInfo.path;
            this.size = fileInfo.size;
            this.type = fileInfo.type;
            this.isPrimary = fileInfo.isPrimary;
        }
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @Nullable
    public String getFilename() {
        return filename;
    }

    public void setFilename(@Nullable String filename) {
        this.filename = filename;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }
}
