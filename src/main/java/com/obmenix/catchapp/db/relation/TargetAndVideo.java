package com.obmenix.catchapp.db.relation;

import androidx.room.Embedded;
import androidx.room.Ignore;

import com.obmenix.catchapp.db.entity.CameraTargetEntity;

import java.util.Date;

/**
 * A video target of a preset with the video recorded for it on one vehicle; the video columns
 * are null while nothing is recorded.
 */
public class TargetAndVideo {
    @Embedded
    private CameraTargetEntity target;

    private String vehicleId;
    private String videoId;
    private String name;
    private String localPath;
    private String serverUrl;
    private String status;
    private Date createdAt;

    @Ignore
    private boolean selected;

    public CameraTargetEntity getTarget() {
        return target;
    }

    public void setTarget(CameraTargetEntity target) {
        this.target = target;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
