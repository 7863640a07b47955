/*
 * A Room row links a frame to one file, is keyed only by the frame-file id, and is built from a
 * network FrameFile plus the id of its frame. The file name and url are copied from the nested
 * FileInfo when present, with url taking the thumbnail path. Neither constructor sets localPath.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;

import com.obmenix.catchapp.network.model.FileInfo;
import com.obmenix.catchapp.network.model.frame.FrameFile;

/**
 * With a single-column key, the frame-file id alone must be unique across all rows, whatever frame
 * they belong to.
 */
@Entity(tableName = "frame_files",
            primaryKeys = {"id"})
public class FrameFileEntity {

    @NonNull
    private String id;

    @Nullable
    private String frameId;

    @Nullable
    private String fileId;

    @Nullable
    private String key;

    // Neither constructor fills this field; only setLocalPath writes it.
    @Nullable
    private String localPath;

    @Nullable
    private String url;

    @Nullable
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFrameId() {
        return frameId;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FrameFileEntity() {
    }

    // frameFile must be non-null, and its frameFileId becomes the primary key. The frame id is
    // passed separately.
    public FrameFileEntity(String frameId, FrameFile frameFile) {
        setId(frameFile.frameFileId);
        setFileId(frameFile.fileId);
        setKey(frameFile.key);
        setFrameId(frameId);
        FileInfo file = frameFile.fileInfo;
        // Without nested file info, fileName and url stay null.
        if (file != null) {
            setFileName(file.filename);
            setUrl(file.thumbnailPath);
        }
    }
}
