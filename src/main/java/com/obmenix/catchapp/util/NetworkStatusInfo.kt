package com.obmenix.catchapp.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Whether the device has an internet connection, kept current by a connectivity callback.
 */
object NetworkStatusInfo {

    interface NetworkStatusCallback {
        fun onNetworkStatusChanged(connected: Boolean)
    }

    @Volatile
    @JvmStatic
    var connected = false
        private set

    /**
     * Reads the current state and follows later changes; a context that is a
     * NetworkStatusCallback is told of each change.
     */
    @JvmStatic
    fun init(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connected = manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val callback = context as? NetworkStatusCallback
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update(true)
            override fun onLost(network: Network) = update(false)
            private fun update(value: Boolean) {
                connected = value
                callback?.onNetworkStatusChanged(value)
            }
        })
    }
}
