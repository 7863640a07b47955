package com.obmenix.catchapp.util

import android.Manifest

/**
 * The runtime permissions that the camera and video screens need.
 */
object Permissions {

    interface Callback {
        fun onGranted()
        fun onDenied()
        fun onPermanentlyDenied()
    }

    @JvmStatic
    fun getPermissions(): Array<String> =
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
}
