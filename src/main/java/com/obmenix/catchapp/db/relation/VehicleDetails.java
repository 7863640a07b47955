package com.obmenix.catchapp.db.relation;

import com.obmenix.catchapp.network.model.vehicle.details.DetailsResponse;

/**
 * The details the server holds for one vehicle, with the id they were asked for.
 */
public class VehicleDetails {
    private final DetailsResponse details;
    private String vehicleId;

    public VehicleDetails(DetailsResponse details) {
        this.details = details;
    }

    public DetailsResponse getDetails() {
        return details;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
