package com.obmenix.catchapp.db.def;

import androidx.annotation.StringDef;

/**
 * Status of an image import of a vehicle.
 */
public interface ImportStatus {

    String NOT_IMPORTED = "not_imported";
    String PENDING = "pending";
    String IMPORTING = "importing";
    String COMPLETED = "completed";

    @StringDef(value = {
            NOT_IMPORTED,
            PENDING,
            IMPORTING,
            COMPLETED
    })
    @interface ImportStatusDef {
    }
}
