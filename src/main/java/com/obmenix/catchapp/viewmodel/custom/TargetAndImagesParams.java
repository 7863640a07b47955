/*
 * Gathers the user, vehicle, profile and preset IDs and an extras map into one value object,
 * reading each ID once at construction.
 */
package com.obmenix.catchapp.viewmodel.custom;

import com.obmenix.catchapp.db.entity.CameraPresetEntity;
import com.obmenix.catchapp.db.entity.UserEntity;
import com.obmenix.catchapp.db.relation.VehicleWithFile;

import java.util.HashMap;
import java.util.Map;

public class TargetAndImagesParams {

    private final String vehicleId;
    private final String profileId;
    private final String userId;
    private final String presetId;
    private final Map extrasMap;

    public TargetAndImagesParams(UserEntity userEntity, VehicleWithFile vehicle,
                                 CameraPresetEntity preset, Map extras) {
        // A null user or preset leaves its ID null, while vehicle must be non-null because both of
        // its IDs are read directly; null extras become a new empty HashMap, so getExtras never
        // returns null.
        userId = userEntity != null ? userEntity.getId() : null;
        vehicleId = vehicle.getVehicleId();
        profileId = vehicle.getProfileId();
        presetId = preset != null ? preset.getId() : null;

        extrasMap = extras != null ? extras : new HashMap();
    }

    public Map getExtras() {
        return extrasMap;
    }

    public String getPresetId() {
        return presetId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getUserId() {
        return userId;
    }


    public String getVehicleId() {
        return vehicleId;
    }


}
