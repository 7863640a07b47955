/*
 * Lists the string keys of vehicle processing features, and the @StringDef annotation lets lint
 * check that annotated strings are one of them.
 */
package com.obmenix.catchapp.db.def;

import androidx.annotation.StringDef;

public interface VehicleFeaturesType {
    String REMOVE_REFLECTION = "removeReflections";
    String FLIP_IMAGE = "flipImage";
    String MARKERS = "markers";
    String CUTTING = "cutting";
    String POLISHING = "polishing";
    String RIM_POLISHING = "rimPolishing";
    String REFLECTIVE_FLOOR = "reflectiveFloor";
    /**
     * The constant is spelled LICENCE, but the stored key uses "license"; match against the value,
     * not the constant name.
     */
    String LICENCE_PLATE_BLUR = "licensePlateBlur";
    String LICENCE_PLATE_IMAGE = "licensePlateImage";
    String PANORAMA_FRONT = "panorama_front";
    String PANORAMA_BACK = "panorama_back";
    /**
     * This is the substring that isPlatform360Visible searches for in user_settings.features.
     */
    String PLATFORM_360 = "platform_360";
    String REFLECTIVE_FLOOR_FULL = "refectiveFloorFull";
    String DECODE_VIN = "decodeVin";
    String CREATE_VEHICLE = "createVehicle";

    @StringDef({
            REMOVE_REFLECTION,
            FLIP_IMAGE,
            MARKERS,
            CUTTING,
            POLISHING,
            RIM_POLISHING,
            REFLECTIVE_FLOOR,
            LICENCE_PLATE_BLUR,
            LICENCE_PLATE_IMAGE,
            PANORAMA_FRONT,
            PANORAMA_BACK,
            PLATFORM_360,
            REFLECTIVE_FLOOR_FULL,
            DECODE_VIN,
            CREATE_VEHICLE
    })
    @interface VehicleFeaturesTypeDef {
    }
}
