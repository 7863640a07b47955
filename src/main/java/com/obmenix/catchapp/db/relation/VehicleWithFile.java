package com.obmenix.catchapp.db.relation;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.obmenix.catchapp.db.entity.FileEntity;
import com.obmenix.catchapp.db.entity.VehicleEntity;

import java.util.List;

/**
 * A vehicle row with its server files and the image and video counts of its preset.
 */
public class VehicleWithFile {
    @Embedded
    private VehicleEntity vehicle;

    @Relation(parentColumn = "id", entityColumn = "vehicleId")
    private List<FileEntity> files;

    private int uploading;
    private int processing;
    private int failedProcessingCount;
    private int localImageCount;
    private int localVideoCount;
    private String localPath;

    public VehicleEntity getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleEntity vehicle) {
        this.vehicle = vehicle;
    }

    public List<FileEntity> getFiles() {
        return files;
    }

    public void setFiles(List<FileEntity> files) {
        this.files = files;
    }

    public int getUploading() {
        return uploading;
    }

    public void setUploading(int uploading) {
        this.uploading = uploading;
    }

    public int getProcessing() {
        return processing;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    public int getFailedProcessingCount() {
        return failedProcessingCount;
    }

    public void setFailedProcessingCount(int failedProcessingCount) {
        this.failedProcessingCount = failedProcessingCount;
    }

    public int getLocalImageCount() {
        return localImageCount;
    }

    public void setLocalImageCount(int localImageCount) {
        this.localImageCount = localImageCount;
    }

    public int getLocalVideoCount() {
        return localVideoCount;
    }

    public void setLocalVideoCount(int localVideoCount) {
        this.localVideoCount = localVideoCount;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getVehicleId() {
        return vehicle == null ? null : vehicle.getId();
    }

    public String getProfileId() {
        return vehicle == null ? null : vehicle.getProfileId();
    }

    public String getImportStatus() {
        return vehicle == null ? null : vehicle.getImportStatus();
    }

    public boolean isVehicleProcessing() {
        return processing > 0;
    }
}
