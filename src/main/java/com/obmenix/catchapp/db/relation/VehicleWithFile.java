package com.obmenix.catchapp.db.relation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Embedded;
import androidx.room.Relation;

import com.obmenix.catchapp.db.entity.FileEntity;
import com.obmenix.catchapp.db.entity.VehicleEntity;

import java.util.List;
import java.util.Objects;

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
    /** Whether the row's feature list is open; kept in memory only. */
    private boolean expanded;
    /** Selection flags of the list's multi-select mode; kept in memory only. */
    public boolean selected;
    public boolean selectionVisible;

    /** Rows are the same vehicle by id; their contents are the same while the counts and the vehicle's status agree. */
    public static DiffUtil.ItemCallback<VehicleWithFile> DIF_UTIL = new DiffUtil.ItemCallback<VehicleWithFile>() {
        @Override
        public boolean areItemsTheSame(@NonNull VehicleWithFile oldItem, @NonNull VehicleWithFile newItem) {
            return Objects.equals(oldItem.getVehicleId(), newItem.getVehicleId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull VehicleWithFile oldItem, @NonNull VehicleWithFile newItem) {
            return oldItem.uploading == newItem.uploading && oldItem.processing == newItem.processing
                    && oldItem.failedProcessingCount == newItem.failedProcessingCount
                    && oldItem.localImageCount == newItem.localImageCount
                    && oldItem.localVideoCount == newItem.localVideoCount
                    && Objects.equals(oldItem.localPath, newItem.localPath)
                    && Objects.equals(oldItem.getUrl(), newItem.getUrl())
                    && Objects.equals(String.valueOf(oldItem.vehicle), String.valueOf(newItem.vehicle));
        }
    };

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

    /** The url of the vehicle's primary server file, else of its first one; null without files. */
    public String getUrl() {
        if (files == null || files.isEmpty()) return null;
        for (FileEntity file : files) {
            if (file.isPrimary()) return file.getUrl();
        }
        return files.get(0).getUrl();
    }

    public int getImagesCount() {
        return vehicle == null ? 0 : vehicle.getImagesCount();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
