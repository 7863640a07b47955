/*
 * Combines a background definition, one of its files and a local path into a single Room row for
 * background_files, keyed by fileId. The four-argument constructor copies the background's id,
 * name, active flag and allowed types, plus the file's timestamps and parameter. When the file
 * carries FileInfo, it also copies that key, name, path, type and the two flags. Timestamps and
 * the in-memory selected flag come from BaseEntity. Allowed types are kept as one comma-separated
 * column and exposed as a list through getAllowedTypesList and setAllowedTypesList.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.obmenix.catchapp.network.model.Background;
import com.obmenix.catchapp.network.model.BackgroundFile;
import com.obmenix.catchapp.network.model.FileInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Entity(tableName = "background_files")
public class BackgroundFileEntity extends BaseEntity {
    /**
     * The key comes from the file's FileInfo id, while id repeats the background's id, so rows for
     * files of the same background differ by fileId.
     */
    @NonNull
    @PrimaryKey
    private String fileId;
    @NonNull
    private String id;
    @Nullable
    private String userId;
    @Nullable
    private String filename;
    @Nullable
    private String name;
    @Nullable
    private String path;
    private boolean legacy;
    private boolean isPrimary;
    @Nullable
    private String type;
    @Nullable
    private String allowedTypes;
    private boolean active;
    @Nullable
    private String parameter;
    @Nullable
    private String localPath;

    /**
     * Directory name constant shared by callers; being static, it is not a column.
     */
    @Ignore
    public static final String BACKGROUNDS_DIR = "backgrounds";

    public BackgroundFileEntity() {
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isLegacy() {
        return legacy;
    }

    public void setLegacy(boolean legacy) {
        this.legacy = legacy;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAllowedTypes() {
        return allowedTypes;
    }

    public void setAllowedTypes(String allowedTypes) {
        this.allowedTypes = allowedTypes;
    }

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException; tokens are not trimmed, so "a, b" yields "a" and " b".
     */
    public List<String> getAllowedTypesList() {
        return this.allowedTypes != null ? Arrays.asList(allowedTypes.split(",")) : new ArrayList<>();
    }

    /**
     * A null list stores null, which the getter turns back into an empty list; an element that
     * itself contains a comma splits on read, so ["a,b"] comes back as ["a", "b"].
     */
    public void setAllowedTypesList(List<String> items) {
        this.allowedTypes = items != null ? StringUtils.join(items, ",") : null;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public BackgroundFileEntity(String userId, Background background, BackgroundFile backgroundFile, String localPath) {
        this.setUserId(userId);
        this.setId(background.getId());
        this.setName(background.getName());
        this.setActive(background.isActive());
        // Goes through the list setter, so the background's allowed types reach the column joined
        // with commas.
        this.setAllowedTypesList(background.getAllowedTypes());

        // Timestamps come from the file record, not from the background, and are stored through
        // BaseEntity's setters.
        this.setCreatedAt(backgroundFile.getCreatedAt());
        this.setUpdatedAt(backgroundFile.getUpdatedAt());
        this.setDeletedAt(backgroundFile.getDeletedAt());
        this.setParameter(backgroundFile.getParameter());
        this.setLocalPath(localPath);
        FileInfo fileInfo = backgroundFile.getFileInfo();

        // When FileInfo is absent, fileId, filename, path and type stay null and primary and
        // legacy stay false.
        if (fileInfo != null) {
            this.setFileId(fileInfo.getId());
            this.setFilename(fileInfo.filename);
            this.setPath(fileInfo.path);
            this.setType(fileInfo.type);
            this.setPrimary(fileInfo.isPrimary);
            this.setLegacy(fileInfo.isLegacy);
        }
    }
}
