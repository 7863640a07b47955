package com.obmenix.catchapp.network.model;

import com.google.gson.annotations.SerializedName;

public class BackgroundFile extends BaseModel {

    @SerializedName("backgroundId")
    private String backgroundId;

    @SerializedName("fileInfo")
    private FileInfo fileInfo;

    @SerializedName("parameter")
    private String parameter;

    public String getBackgroundId() {
        return backgroundId;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public String getParameter() {
        return parameter;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    @Override
    public String toString() {
        return "BackgroundFile{" +
                "id='" + getId() + '\'' +
                ", parameter='" + parameter + '\'' +
                ", backgroundId='" + backgroundId + '\'' +
                ", fileInfo=" + fileInfo +
                '}';
    }
}
