package com.obmenix.catchapp.network.model;

import androidx.annotation.Nullable;

import com.obmenix.catchapp.db.def.ClearType;
import com.obmenix.catchapp.db.entity.ImageFileEntity;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageModel extends BaseModel {

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    @SerializedName("position")
    private int position;

    @SerializedName("helpMask")
    private String helpMask;

    @SerializedName("targetKey")
    private String targetKey;

    @SerializedName("type")
    private String type;

    @SerializedName("presetTargetId")
    private String presetTargetId;

    @SerializedName("targetId")
    private String targetId;

    @SerializedName("vehicleId")
    private String vehicleId;

    @SerializedName("isProcessing")
    private boolean isProcessing;

    @SerializedName("files")
    private List<FileInfo> files;

    @SerializedName("originalFile")
    @Nullable
    private FileInfo originalFile;

    @Nullable
    @SerializedName("mainFile")
    private FileInfo mainFile;

    @Nullable
    @SerializedName("previewFile")
    private FileInfo previewFile;

    @SerializedName("derivedPart")
    private String derivedPart;

    @SerializedName("staticImage")
    private boolean staticImage;

    @SerializedName("userId")
    private String userId;

    public ImageModel() {
    }

    public ImageModel(ImageFileEntity imageFileEntity) {
        setId(imageFileEntity.getImageId());
        setName(new File(imageFileEntity.getLocalPath()).getName());
        setPosition(imageFileEntity.getPosition());
        setHelpMask(imageFileEntity.getHelpMask());
        setTargetKey("");
        setType(imageFileEntity.getType());
    }

    public ImageModel(String vehicleId, String imageId, String imagePath, int position) {
        this.setVehicleId(vehicleId);
        this.setId(imageId);
        this.setPosition(position);

        files = new ArrayList<>();
        FileInfo fileInfo = new FileInfo();
        fileInfo.imageId = imageId;
        fileInfo.type = "main";

        fileInfo.path = imagePath;
        files.add(fileInfo);
    }
    public String getDerivedPart() {
        return derivedPart;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public String getHelpMask() {
        return helpMask;
    }

    @Nullable
    public FileInfo getMainFile() {
        return mainFile;
    }

    public String getName() {
        return name;
    }

    public FileInfo getOriginalFile() {
        return originalFile;
    }

    public int getPosition() {
        return position;
    }

    public String getPresetTargetId() {
        return presetTargetId;
    }

    public FileInfo getPreviewFile() {
        return previewFile;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetKey() {
        return targetKey;
    }

    @ClearType.ClearTypeDef
    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public boolean isStaticImage() {
        return staticImage;
    }

    public void setDerivedPart(String derivedPart) {
        this.derivedPart = derivedPart;
    }

    public void setFiles(List<FileInfo> files) {
        this.files = files;
    }

    public void setHelpMask(String helpMask) {
        this.helpMask = helpMask;
    }

    public void setMainFile(FileInfo mainFile) {
        this.mainFile = mainFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalFile(FileInfo originalFile) {
        this.originalFile = originalFile;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPresetTargetId(String presetTargetId) {
        this.presetTargetId = presetTargetId;
    }

    public void setPreviewFile(FileInfo previewFile) {
        this.previewFile = previewFile;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    public void setStaticImage(boolean staticImage) {
        this.staticImage = staticImage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public String toString() {
        return "ImageModel{" +
                "name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", position=" + position +
                ", helpMask='" + helpMask + '\'' +
                ", targetKey='" + targetKey + '\'' +
                ", type='" + type + '\'' +
                ", presetTargetId='" + presetTargetId + '\'' +
                ", targetId='" + targetId + '\'' +
                ", vehicleId='" + vehicleId + '\'' +
                ", isProcessing=" + isProcessing +
                ", files=" + files +
                ", originalFile=" + originalFile +
                ", mainFile=" + mainFile +
                ", previewFile=" + previewFile +
                ", derivedPart='" + derivedPart + '\'' +
                ", staticImage=" + staticImage +
                ", userId='" + userId + '\'' +
                '}';
    }
}
