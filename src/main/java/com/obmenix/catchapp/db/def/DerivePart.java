package com.obmenix.catchapp.db.def;

import androidx.annotation.StringDef;

/**
 * How a target's image is derived from another target's image.
 */
public interface DerivePart {

    String FLIP = "flip";

    @StringDef(value = {
            FLIP
    })
    @interface DerivePartDef {
    }
}
