/*
 * Declares the single event-reporting call, and the event names that Trackers binds to
 * EventTracker instances.
 */
package com.obmenix.catchapp.service.tracker

import android.os.Bundle

interface Tracker {
    object Event {
        const val OPEN_SCREEN = "open_screen"
        const val UPDATE_SETTINGS = "update_settings"
        const val ACTION = "action"
        const val CREATE_VEHICLE = "create_vehicle"
    }

    object Action

    object Screen

    object Setting

    fun trackEvent(eventName: String, bundle: Bundle?)
}
