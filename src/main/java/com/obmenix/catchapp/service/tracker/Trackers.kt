package com.obmenix.catchapp.service.tracker

import com.obmenix.catchapp.service.tracker.Tracker.Event

/**
 * Holds one shared EventTracker per event name. Each is created on first access, so the service
 * locator is queried only when that tracker is first used.
 */
object Trackers {
    @JvmStatic val openScreenTracker by lazy { EventTracker(Event.OPEN_SCREEN) }
    @JvmStatic val updateSettingsTracker by lazy { EventTracker(Event.UPDATE_SETTINGS) }
    @JvmStatic val actionTracker by lazy { EventTracker(Event.ACTION) }
    @JvmStatic val createVehicleTracker by lazy { EventTracker(Event.CREATE_VEHICLE) }
}
