/*
 * Names the stored background type values and turns them into localized labels for the camera
 * controls. getDescription picks a label for a single value, while getDescriptions and getValues
 * return the full label array and the value list.
 */
package com.obmenix.catchapp.db.def;

import android.content.res.Resources;

import androidx.annotation.StringDef;

import com.obmenix.catchapp.R;

public interface BackgroundType {

    String FLAT = "flat";
    String BOX = "box";
    String PLATFORM = "platform";
    /**
     * The stored text for BOX_3D is "elevation", so persisted data and comparisons must use this
     * constant and not its name.
     */
    String BOX_3D = "elevation";

    /**
     * A null type, BOX and any unrecognised string all map to the default label; only FLAT,
     * PLATFORM and BOX_3D get their own labels.
     */
    static String getDescription(Resources resources, @BackgroundTypeDef String type) {
        if (type == null) {
            return resources.getString(R.string.camera_control_bg_default);
        }

        switch (type) {
            case FLAT:
                return resources.getString(R.string.camera_control_bg_flat);
            case PLATFORM:
                return resources.getString(R.string.camera_control_bg_platform);
            case BOX_3D:
                return resources.getString(R.string.camera_control_bg_3d_box);
            case BOX:
            default:
                return resources.getString(R.string.camera_control_bg_default);
        }
    }

    static String[] getDescriptions(Resources resources) {
        return resources.getStringArray(R.array.background_options);
    }

    /**
     * Builds a new array on each call in the order BOX, FLAT, PLATFORM, BOX_3D, so a caller can
     * modify it without affecting others.
     */
    static String[] getValues() {
        return new String[]{BOX, FLAT, PLATFORM, BOX_3D};
    }

    @StringDef({
            BOX,
            FLAT,
            PLATFORM,
            BOX_3D
    })
    @interface BackgroundTypeDef {
    }

}
