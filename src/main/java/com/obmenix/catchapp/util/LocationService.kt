/*
 * Wraps the fused location provider for one listener at a time. startLocationUpdates stores the
 * listener, registers a low-power request delivered on the main looper and also asks for the last
 * known location. The Boolean argument is true for live updates and false for that cached fix.
 * stopLocationUpdates clears the listener and unregisters the shared callback, and
 * isLocationEnabled asks LocationManager whether GPS or network is on.
 */
package com.obmenix.catchapp.util

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.obmenix.catchapp.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import javax.inject.Singleton

@Singleton
class LocationService(context: Context) {
    private var fusedLocationClient: FusedLocationProviderClient? = LocationServices.getFusedLocationProviderClient(context)
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var onLocation: ((Location, Boolean) -> Unit)? = null

    /**
     * One callback object serves both registering and removal, so the removal matches the earlier
     * request; it reads onLocation on each delivery, so updates arriving after stop are dropped.
     */
    private var locationCallback: LocationCallback? =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Logger.logDebug("LocationService", locationResult.toString())
                locationResult.lastLocation?.apply {
                    onLocation?.invoke(this, true)
                }
            }
        }

    private fun createLocationRequest(): LocationRequest{
        // Asks for fixes about every 2 s, never more often than every 1 s, at low-power priority.
        return LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 2000).run {
            setIntervalMillis(2000L)
            setWaitForAccurateLocation(true)
            setMinUpdateIntervalMillis(1000L)
            setGranularity(0)
            build()
        }
    }

    private fun removeLocationUpdates(){
        fusedLocationClient?.removeLocationUpdates(locationCallback!!)
    }

    /**
     * The cached fix may be null and is then skipped; it can arrive before or after the first live
     * update.
     */
    private fun onResume(){
        requestLocationUpdates()

        fusedLocationClient?.lastLocation
            ?.addOnSuccessListener { location ->
                location?.apply {
                    onLocation?.invoke(this, false)
                }
            }
    }

    private fun requestLocationUpdates() {
        fusedLocationClient?.requestLocationUpdates(
            createLocationRequest(),
            locationCallback!!,
            Looper.getMainLooper()
        )
    }

    fun isLocationEnabled(): Boolean{
        var gpsEnabled = false
        var networkEnabled = false

        // A provider check that throws counts as disabled, so the result is true if either
        // provider reports enabled.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignore: Exception){}

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignore: Exception){}

        return gpsEnabled || networkEnabled
    }

    /**
     * Location permission must already be granted, since the Play services request otherwise
     * throws SecurityException; calling again replaces the stored listener.
     */
    fun startLocationUpdates(onLocation: (Location, Boolean) -> Unit){
        this.onLocation = onLocation
        onResume()
    }

    fun stopLocationUpdates(){
        onLocation = null
        removeLocationUpdates()
    }
}
