package com.synevik.library.ui.models.user_data

import com.synevik.library.repository.models.local.DeviceOut

/**
 * The customer's id (null before registration) and what its registration sends.
 */
class UserData(
    val customerId: Int?,
    private val deviceOut: DeviceOut
) {
    fun getDeviceOut(): DeviceOut = deviceOut
}
