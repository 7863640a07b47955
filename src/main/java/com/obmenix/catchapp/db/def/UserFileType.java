package com.obmenix.catchapp.db.def;

import androidx.annotation.StringDef;

/**
 * Type of the user files the server lists.
 */
public interface UserFileType {

    String LOGO = "logo";

    @StringDef(value = {
            LOGO
    })
    @interface UserFileTypeDef {
    }
}
