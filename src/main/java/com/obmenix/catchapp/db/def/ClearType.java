/*
 * Defines the string names for kinds of captured images and videos, with lists grouping them, a
 * ready-made SQL IN fragment, and a mapping from special positions (zero or negative) to result
 * types. The @StringDef annotation lets lint check that callers pass only these names.
 */
package com.obmenix.catchapp.db.def;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public interface ClearType {

    String EXTERIOR = "exterior";
    String INTERIOR = "interior";
    String DETAILS = "details";
    String VIN = "vin";
    /**
     * This value contains a space, unlike the "platform_360" key in VehicleFeaturesType, so the
     * two cannot be compared with each other.
     */
    String PLATFORM_360 = "platform 360";
    String COLLAGE = "collage";
    String PANORAMA_FRONT = "panorama_front";
    String PANORAMA_BACK = "panorama_back";
    String FILLABLE_IMAGE = "fillableImage";
    String VIDEO_MP4 = "video";
    String GIF = "gif";

    // Result from panoramas
    String PANORAMA_RESULT_FRONT = "panorama_result_front";
    String PANORAMA_RESULT_BACK = "panorama_result_back";

    //360 videos
    String EXTERIOR_360 = "360_exterior";
    String INTERIOR_360 = "360_interior";


    /**
     * These interface fields are static and final, but Arrays.asList lists have a fixed size;
     * adding to them throws.
     */
    List<String> IMAGE_TYPES = Arrays.asList(EXTERIOR, INTERIOR, DETAILS, VIN, COLLAGE, PANORAMA_FRONT, PANORAMA_BACK, FILLABLE_IMAGE);
    List<String> USER_CREATED_IMAGE_TYPES = Arrays.asList(EXTERIOR, INTERIOR, DETAILS, VIN);

    List<String> VIDEO_TYPES = Arrays.asList(EXTERIOR_360, INTERIOR_360);

    /**
     * Expands to ('exterior','interior','details','vin','fillableImage') for use after IN in a SQL
     * query; collage and the panorama types are left out.
     */
    String IMAGE_WITHOUT_COLLAGE_QUERY = "('" + EXTERIOR + "','" + INTERIOR + "','" + DETAILS + "','" + VIN + "','" + FILLABLE_IMAGE + "')";

    // Positions of the panorama results: back, front
    ImmutableList<Integer> PANORAMA_RESULT_POSITIONS = ImmutableList.of(
            -3,
            -2
    );

    @StringDef(value = {
            EXTERIOR,
            INTERIOR,
            DETAILS,
            VIN,
            PLATFORM_360,
            COLLAGE,
            PANORAMA_FRONT,
            PANORAMA_BACK,
            VIDEO_MP4,
            GIF,
            PANORAMA_RESULT_FRONT,
            PANORAMA_RESULT_BACK,
            EXTERIOR_360,
            INTERIOR_360,
            FILLABLE_IMAGE
    })

    @interface ClearTypeDef {
    }

    /**
     * Maps 0 to collage, -1 to gif, -2 and -3 to the front and back panorama results (matching
     * PANORAMA_RESULT_POSITIONS), and -4 to video. Any other position, including every positive
     * one, gives null.
     */
    @Nullable
    static String fromPosition(int position) {
        switch (position) {
            case -2:
                return PANORAMA_RESULT_FRONT;
            case -3:
                return PANORAMA_RESULT_BACK;
            case -4:
                return VIDEO_MP4;
            case -1:
                return GIF;
            case 0:
                return COLLAGE;
            default:
                return null;
        }
    }
}
