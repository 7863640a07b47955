package com.synevik.library.repository.models.remote.customer

/**
 * The customer and device ids the server gave, with the customer's secret for the socket and the
 * token for REST calls.
 */
data class NCustomerRegistration(
    val customerId: Int = -1,
    val deviceId: Int = -1,
    val secret: String? = null,
    val token: String? = null,
    val refreshToken: String? = null,
    val expiresIn: Long? = null
)
