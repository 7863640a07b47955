/*
 * Gson-mapped entry tying one file to a collage. fileId and the embedded FileInfo describe the
 * file, collageId refers back to a collage, and key is a separate string label.
 */
package com.obmenix.catchapp.network.model.collage;

import com.obmenix.catchapp.network.model.FileInfo;
import com.google.gson.annotations.SerializedName;

public class CollageFile {

    /**
     * Stored as a plain string, so nothing here checks that it matches the id of the Collage whose
     * collageFiles list holds this entry.
     */
    @SerializedName("collageId")
    private String collageId;

    @SerializedName("fileId")
    private String fileId;

    @SerializedName("fileInfo")
    private FileInfo fileInfo;

    @SerializedName("id")
    private String id;

    @SerializedName("key")
    private String key;

    public String getCollageId() {
        return collageId;
    }

    public String getFileId() {
        return fileId;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setCollageId(String collageId) {
        this.collageId = collageId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
