package com.synevik.library.utils.device

import android.content.Context
import android.os.Build
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.models.local.Device
import com.synevik.library.repository.models.local.DeviceInfo
import com.synevik.library.repository.models.local.DeviceOut

fun getDeviceInfo(context: Context, pushToken: String?): DeviceInfo {
    val appVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
    return DeviceInfo(
        osVersion = Build.VERSION.RELEASE,
        model = listOfNotNull(Build.MANUFACTURER, Build.MODEL).joinToString(" "),
        appId = context.packageName,
        appVersion = appVersion,
        pushToken = pushToken
    )
}

fun createDeviceOut(device: Device, user: HCUser?, customerId: Int?, applicationId: Int) = DeviceOut(
    applicationId = applicationId,
    customerId = customerId,
    user = user,
    device = device.data?.info
)
