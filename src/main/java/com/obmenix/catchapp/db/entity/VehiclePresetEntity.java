/*
 * Records which preset, by id and name, is attached to a user's vehicle in the Room table
 * vehicle_presets. The key is userId plus vehicleId, so each user's vehicle has at most one preset
 * row, and writing a second row for the same pair collides with the first.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "vehicle_presets", primaryKeys = {"userId", "vehicleId"})
public class VehiclePresetEntity {

    @NonNull
    private String vehicleId;

    @NonNull
    private String presetId;

    @NonNull
    private String presetName;

    @NonNull
    private String userId;

    public VehiclePresetEntity() {
    }

    public @NotNull String getPresetId() {
        return presetId;
    }

    public @NotNull String getPresetName() {
        return presetName;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public @NotNull String getVehicleId() {
        return vehicleId;
    }

    public void setPresetId(@NotNull String presetId) {
        this.presetId = presetId;
    }

    public void setPresetName(@NotNull String presetName) {
        this.presetName = presetName;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public void setVehicleId(@NotNull String vehicleId) {
        this.vehicleId = vehicleId;
    }

    // Marked @Ignore so Room builds rows through the no-arg constructor and setters; a null
    // presetName is stored as undefined_preset_name despite the @NonNull annotation.
    @Ignore
    public VehiclePresetEntity(@NonNull String userId, @NonNull String vehicleId, @NonNull String presetId, @NonNull String presetName) {
        this.userId = userId;
        this.vehicleId = vehicleId;
        this.presetId = presetId;
        this.presetName = presetName == null ? "undefined_preset_name" : presetName;
    }
}
