package com.synevik.library.repository.models.remote.customer

/**
 * The customer and device ids the server gave, with the customer's token (REST calls and the
 * socket's register secret).
 */
data class NCustomerRegistration(
    val customerId: Int = -1,
    val deviceId: Int = -1,
    val token: String? = null,
    val refreshToken: String? = null,
    val expiresIn: Long? = null
)
