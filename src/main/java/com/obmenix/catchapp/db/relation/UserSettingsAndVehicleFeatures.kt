package com.obmenix.catchapp.db.relation

/**
 * The user's settings for a vehicle's profile together with the features the vehicle was created
 * with, as the camera screen receives them.
 */
class UserSettingsAndVehicleFeatures(
    val userAndSettings: UserAndSettings?,
    val features: List<String>
)
