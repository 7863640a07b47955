package com.obmenix.catchapp.db.def;

import androidx.annotation.IntDef;

/**
 * Kind of a target message: shown as a tutorial text, or spoken.
 */
public interface MessageType {

    int TUTORIAL = 0;
    int SPEECH = 1;

    @IntDef(value = {
            TUTORIAL,
            SPEECH
    })
    @interface MessageTypeDef {
    }
}
