package com.obmenix.catchapp.network.model;

import com.google.gson.annotations.SerializedName;

public class FileModel extends BaseModel {

    @SerializedName("fileId")
    private String fileId;

    @SerializedName("fileInfo")
    private FileInfo fileInfo;

    @SerializedName("userId")
    private String userId;

    public String getFileId() {
        return fileId;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "FileModel{" +
                "userId='" + userId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", fileInfo=" + fileInfo +
                '}';
    }
}
