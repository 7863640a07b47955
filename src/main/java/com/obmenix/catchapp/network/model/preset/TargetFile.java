/*
 * Gson-mapped pair of an id and the FileInfo that describes a stored file; both stay null when
 * their JSON keys are absent.
 */
package com.obmenix.catchapp.network.model.preset;

import com.obmenix.catchapp.network.model.FileInfo;
import com.google.gson.annotations.SerializedName;

public class TargetFile {
    @SerializedName("fileInfo")
    private FileInfo fileInfo;
    @SerializedName("id")
    private String id;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public String getId() {
        return id;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setId(String id) {
        this.id = id;
    }
}
