package com.synevik.library.repository.models.local

class DeviceData {
    var info: DeviceInfo? = null
        private set

    fun setInfo(info: DeviceInfo) {
        this.info = info
    }
}
