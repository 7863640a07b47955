package com.obmenix.catchapp.repository

import com.obmenix.catchapp.db.relation.VehicleDetails
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.rest.ApiService

/**
 * Handles the logic of vehicle details request management.
 */
class VehicleDetailsRepository(private val apiService: ApiService) {
    /**
     * Get the details for the given [vehicleId].
     *
     * @return [Result] that will contain only the details of the vehicle if successful.
     */
    suspend fun getVehicleDetails(vehicleId: String?): Result<VehicleDetails> {
        // A null ID throws before any request is made.
        val response = apiService.getVehicleDetails(vehicleId!!)
        // A successful response with a null body takes the error branch.
        return if (response.isSuccessful && response.body() != null) {
            val vehicleDetails = VehicleDetails(response.body()!!)
            vehicleDetails.vehicleId = vehicleId
            Result.success(vehicleDetails)
        } else {
            // A 404 maps to its own error code. Every other failure, including an empty body, maps
            // to the other code.
            if (response.code() == 404) {
                Result.errorWithCode(StatusCode.VEHICLE_DETAILS_NOT_EXIST)
            } else {
                Result.errorWithCode(StatusCode.ERROR_CANT_GET_VEHICLE_DETAILS)
            }
        }
    }
}
