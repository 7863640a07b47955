package com.obmenix.catchapp.db.relation

import com.obmenix.catchapp.network.model.vehicle.details.DetailsResponse

/**
 * The decoded details of a vehicle, with the id of the vehicle they were asked for.
 */
class VehicleDetails(val details: DetailsResponse) {
    var vehicleId: String? = null
}
