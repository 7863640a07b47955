/*
 * Names the crop modes and converts between a mode, its position in the interior_cropping_options
 * array, and its label. Positions are 0 for full, 1 for half, 2 for halfBlur and 3 for blur, in
 * both displayCropText and getCropType.
 */
package com.obmenix.catchapp.db.def;

import androidx.annotation.StringDef;

import com.obmenix.catchapp.R;

public interface CropType {
    String FULL_CROP = "full";
    String HALF_CROP = "half";
    String BLUR_CROP = "blur";
    String HALF_BLUR_CROP = "halfBlur";

    @StringDef(value = {
            FULL_CROP,
            HALF_CROP,
            BLUR_CROP
    })
    @interface CropTypeDef {
    }

    @StringDef(value = {
            FULL_CROP,
            HALF_CROP,
            BLUR_CROP,
            HALF_BLUR_CROP
    })
    @interface InteriorCropTypeDef {
    }


    /**
     * A null or empty value is treated as full crop; for example, "blur" selects values[3]. Any
     * unknown string also gets the full crop label at index 0.
     */
    static String displayCropText(android.content.res.Resources resources, @InteriorCropTypeDef String cropValue) {
        String[] values = resources.getStringArray(R.array.interior_cropping_options);

        cropValue = (cropValue == null || cropValue.isEmpty()) ? FULL_CROP : cropValue;
        switch (cropValue) {
            case HALF_CROP:
                return values[1];
            case BLUR_CROP:
                return values[3];
            case HALF_BLUR_CROP:
                return values[2];
            case FULL_CROP:
            default:
                return values[0];
        }
    }

    /**
     * Reverses the index mapping in displayCropText, so position 2 gives halfBlur. Any position
     * outside 0 to 3 gives full.
     */
    @CropTypeDef
    static String getCropType(int position) {
        switch (position) {
            case 1:
                return HALF_CROP;
            case 3:
                return BLUR_CROP;
            case 2:
                return HALF_BLUR_CROP;
            case 0:
            default:
                return FULL_CROP;
        }
    }

}
