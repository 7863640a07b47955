/*
 * Gson-mapped pair of an id and its FileInfo, read from the keys "id" and "fileInfo"; each stays
 * null when its key is absent.
 */
package com.obmenix.catchapp.network.model.preset;

import com.obmenix.catchapp.network.model.FileInfo;
import com.google.gson.annotations.SerializedName;

public class TutorialFile {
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
