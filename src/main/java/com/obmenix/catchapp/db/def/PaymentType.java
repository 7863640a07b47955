package com.obmenix.catchapp.db.def;

import androidx.annotation.StringDef;

/**
 * How a client pays for processing.
 */
public interface PaymentType {

    String PREPAID = "prepaid";
    String POSTPAID = "postpaid";

    @StringDef(value = {
            PREPAID,
            POSTPAID
    })
    @interface TypeDef {
    }
}
