package com.obmenix.catchapp.db.def;

import androidx.annotation.StringDef;

import java.util.Arrays;
import java.util.List;

/**
 * Processing status of a vehicle as the server reports it.
 */
public interface VehicleStatusType {

    String UNPROCESSED = "unprocessed";
    String PENDING = "pending";
    String PROCESSING = "processing";
    String QC = "qc";
    String COMPLETED = "completed";
    String FAILED = "failed";

    // Statuses in which the server is still working on the vehicle.
    List<String> NOT_FINISHED = Arrays.asList(PENDING, PROCESSING, QC);

    @StringDef(value = {
            UNPROCESSED,
            PENDING,
            PROCESSING,
            QC,
            COMPLETED,
            FAILED
    })
    @interface VehicleStatusTypeDef {
    }
}
