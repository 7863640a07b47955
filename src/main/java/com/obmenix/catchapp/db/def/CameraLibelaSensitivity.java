/*
 * Converts among three forms of camera sensitivity: a stored float, a string constant and a
 * localized label. The floats are 0 for off, 10 for low, 5 for medium and 1 for high, so a larger
 * number means lower sensitivity.
 */
package com.obmenix.catchapp.db.def;

import android.content.res.Resources;

import androidx.annotation.StringDef;

import com.obmenix.catchapp.R;

import java.util.Arrays;
import java.util.List;

public interface CameraLibelaSensitivity {
    String OFF = "off";

    String LOW = "low";

    String MEDIUM = "medium";

    String HIGH = "high";

    static String[] getDescriptions(Resources resources) {
        return resources.getStringArray(R.array.array_sensitivity_types);
    }

    /**
     * The float is truncated to an int before matching, so 5.7 becomes 5 and selects
     * sensitivities[2]. Any value not listed, such as 3, falls back to index 0, the off label,
     * while getSensitivity maps the same value to HIGH.
     */
    static String getSensitivityLocalised(float sensitivity, Resources resources) {
        String[] sensitivities = getDescriptions(resources);
        switch ((int) sensitivity) {
            case 0:
            default:
                return sensitivities[0];
            case 10:
                return sensitivities[1];
            case 5:
                return sensitivities[2];
            case 1:
                return sensitivities[3];
        }
    }

    @StringDef({
            OFF,
            LOW,
            MEDIUM,
            HIGH
    })
    @interface CameraLibelaSensitivityValues {

    }

    /**
     * Truncates the value the same way. Any value other than 10, 5 or 0 counts as HIGH.
     */
    @CameraLibelaSensitivityValues
    static String getSensitivity(float value) {
        switch ((int) value) {
            case 10:
                return LOW;
            case 5:
                return MEDIUM;
            case 0:
                return OFF;
            case 1:
            default:
                return HIGH;
        }
    }

    /**
     * A null or empty string gives 1f, the HIGH value, the same default getSensitivity uses; for
     * example, LOW gives 10f, which maps back to LOW.
     */
    static float getSensitivityValue(@CameraLibelaSensitivityValues String sensitivity) {
        if (sensitivity == null || sensitivity.isEmpty()) {
            return 1f;
        }
        switch (sensitivity) {
            case LOW:
                return 10f;
            case MEDIUM:
                return 5f;
            case OFF:
                return 0f;
            case HIGH:
            default:
                return 1f;
        }
    }

    /**
     * Arrays.asList returns a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException.
     */
    static List<String> getValues() {
        return Arrays.asList(new String[]{OFF, LOW, MEDIUM, HIGH});
    }
}
