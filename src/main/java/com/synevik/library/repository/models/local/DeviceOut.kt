package com.synevik.library.repository.models.local

import com.synevik.library.core.models.user.HCUser

/**
 * The body of the customer registration: the application, the customer (known by its id once
 * registered) and the device.
 */
data class DeviceOut(
    val applicationId: Int,
    val customerId: Int?,
    val user: HCUser?,
    val device: DeviceInfo?
)
