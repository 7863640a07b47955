package com.synevik.library.repository.models.local

/**
 * The device the customer chats from, as it is registered with the server.
 */
class Device {
    var data: DeviceData? = null
        private set

    fun setData(data: DeviceData) {
        this.data = data
    }
}
