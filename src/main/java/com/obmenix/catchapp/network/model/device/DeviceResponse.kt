package com.obmenix.catchapp.network.model.device

/**
 * The server's answer to a device subscription; the app only logs it.
 */
class DeviceResponse
