/*
 * Describes one video of a user in the Room table videos, keyed by user, vehicle, preset and
 * camera target together, so a target of a preset on a vehicle has one video row. A row is created
 * from a CameraTargetEntity plus a file name and local path, with status default, and with videoId
 * and serverUrl left null until set later. The selected flag is kept only in memory.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.db.def.VideoStatus;

import java.util.Date;

@Entity(tableName = "videos", primaryKeys = {"userId", "vehicleId", "presetId", "targetId"})
public class VideoEntity {
    @NonNull
    private String userId;

    @NonNull
    private String vehicleId;

    // presetId and targetId default to empty text, so rows written without them still have
    // non-null key columns.
    @ColumnInfo(defaultValue = "")
    @NonNull
    private String presetId;

    @ColumnInfo(defaultValue = "")
    @NonNull
    private String targetId;

    @Nullable
    private String name;
    @Nullable
    private String localPath;
    // The column defaults to default, but getStatus returns the stored value with no fallback, so
    // an object from the no-arg constructor reads null until setStatus is called.
    @ColumnInfo(defaultValue = "default")
    @NonNull
    @VideoStatus.Status
    private String status;
    @Nullable
    private String videoId;
    @Nullable
    private String serverUrl;
    @Nullable
    private Date createdAt;

    // Not persisted: every object loaded from the table starts unselected.
    @Ignore
    private boolean selected;

    public VideoEntity() {
    }

    public @Nullable Date getCreatedAt() {
        return createdAt;
    }

    public @Nullable String getLocalPath() {
        return localPath;
    }

    public @Nullable String getName() {
        return name;
    }

    public @NonNull String getPresetId() {
        return presetId;
    }

    public @Nullable String getServerUrl() {
        return serverUrl;
    }

    public @VideoStatus.Status String getStatus() {
        return status;
    }

    @NonNull
    public String getTargetId() {
        return targetId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getVehicleId() {
        return vehicleId;
    }

    public @Nullable String getVideoId() {
        return videoId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCreatedAt(@Nullable Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPresetId(@NonNull String presetId) {
        this.presetId = presetId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setServerUrl(@Nullable String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setStatus(@VideoStatus.Status String status) {
        this.status = status;
    }

    public void setTargetId(@NonNull String targetId) {
        this.targetId = targetId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public void setVehicleId(@NonNull String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVideoId(@Nullable String videoId) {
        this.videoId = videoId;
    }

    @Ignore
    public VideoEntity(CameraTargetEntity item, String vehicleId, String fileName, String localPath) {
        setUserId(item.getUserId());
        setPresetId(item.getPresetId());
        setVehicleId(vehicleId);
        setTargetId(item.getId());
        setName(fileName);
        setLocalPath(localPath);
        setCreatedAt(new Date());
        setStatus("default");
        setVideoId(null);
        setServerUrl(null);
    }
}
