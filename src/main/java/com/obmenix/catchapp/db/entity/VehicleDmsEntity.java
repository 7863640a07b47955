package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * Links a user's vehicle to a DMS it was sent to.
 */
@Entity(tableName = "vehicle_dms", primaryKeys = {"userId", "vehicleId", "dmsId"})
public class VehicleDmsEntity {
    @NonNull
    private String userId;
    @NonNull
    private String vehicleId;
    @NonNull
    private String dmsId;

    public VehicleDmsEntity(@NonNull String userId, @NonNull String vehicleId, @NonNull String dmsId) {
        this.userId = userId;
        this.vehicleId = vehicleId;
        this.dmsId = dmsId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getVehicleId() {
        return vehicleId;
    }

    @NonNull
    public String getDmsId() {
        return dmsId;
    }
}
