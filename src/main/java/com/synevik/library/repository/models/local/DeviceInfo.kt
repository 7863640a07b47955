package com.synevik.library.repository.models.local

/**
 * What the server learns about the device: platform, versions and the push token.
 */
data class DeviceInfo(
    val platform: String = "android",
    val osVersion: String? = null,
    val model: String? = null,
    val appId: String? = null,
    val appVersion: String? = null,
    val pushToken: String? = null
)
