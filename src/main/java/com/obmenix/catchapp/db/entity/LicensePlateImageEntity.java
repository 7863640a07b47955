/*
 * Stores one license plate image keyed by the plate id, built from the server LicensePlate model,
 * with the remote file's name, path and thumbnail copied when the plate has a file. localPath is
 * never set by a constructor and is filled later through its setter. A shared placeholder instance
 * with id NO_IMAGE stands in where no plate image exists.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.FileInfo;
import com.obmenix.catchapp.network.model.plate.LicensePlate;

@Entity(tableName = "license_plate_images", primaryKeys = "id")
public class LicensePlateImageEntity {

    @Ignore
    public static final String NO_IMAGE = "no_image";
    @Ignore
    public static final String PLATES_DIR = "plate-images";

    /**
     * A static, non-final shared instance: setters called on it change it for every holder, and
     * all its fields except id are null.
     */
    @Ignore
    public static LicensePlateImageEntity DUMMY_IMAGE = new LicensePlateImageEntity(NO_IMAGE);

    @NonNull
    private String id;

    @Nullable
    private String name;

    @Nullable
    private String fileId;

    @Nullable
    private String fileName;

    @Nullable
    private String thumbnailPath;

    @Nullable
    private String path;

    @Nullable
    private String localPath;

    /**
     * No-arg constructor for Room, which fills the fields through the setters.
     */
    public LicensePlateImageEntity() {
    }

    /**
     * Private, so only the placeholder instance is built with just an id.
     */
    @Ignore
    private LicensePlateImageEntity(@NonNull String id) {
        this.id = id;
    }

    @Ignore
    public LicensePlateImageEntity(LicensePlate plate) {
        this.setId(plate.getId());
        this.setFileId(plate.getFileId());
        this.setName(plate.getName());
        FileInfo file = plate.getFile();
        // Without a file, fileName, path and thumbnailPath stay null while id, fileId and name are
        // still copied.
        if (file != null) {
            this.setFileName(file.filename);
            this.setPath(file.path);
            this.setThumbnailPath(file.thumbnailPath);
        }
    }

    @Nullable
    public String getFileId() {
        return fileId;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPath() {
        return path;
    }

    @Nullable
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setFileId(@Nullable String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPath(@Nullable String path) {
        this.path = path;
    }

    public void setThumbnailPath(@Nullable String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public String toString() {
        // Lists every stored field, including a null localPath as the text "null".
        return "LicensePlateImageEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", path='" + path + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
