/*
 * Pairs a logo position index with its wire string and a localized label. The constructor clamps
 * the index and then looks up both strings by it, while the static getKey maps a wire string back
 * to the same index.
 */
package com.obmenix.catchapp.network.model.logo;

import android.content.res.Resources;

import com.obmenix.catchapp.R;

public class LogoPosition {
    private final int key;
    private final String value;
    private final String description;
    private final String[] values = "auto topLeft bottomLeft topRight bottomRight".split(" ");

    public LogoPosition(Resources res, int key) {
        // Any index outside 0..4 falls back to 0; for example, key 7 or -1 gives value "auto". The
        // resource array must hold at least five entries for every clamped index to resolve.
        this.key = key > -1 && key < 5 ? key : 0;
        String[] descriptions = res.getStringArray(R.array.filigran_logo_position);
        value = values[this.key];
        description = descriptions[this.key];
    }

    public String getDescription() {
        return description;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String[] getValues() {
        return values;
    }

    public static int getKey(String value) {
        if (value == null) {
            return 0;
        }
        // The order must match the values array: getKey("topRight") returns 3 and values[3] is
        // "topRight". A null or unknown string gives 0.
        switch (value) {
            case "topLeft":
                return 1;
            case "bottomLeft":
                return 2;
            case "topRight":
                return 3;
            case "bottomRight":
                return 4;
            default:
                return 0;
        }
    }
}
