package com.obmenix.catchapp.service.tracker

import com.obmenix.catchapp.service.tracker.Tracker.Event

/**
 * Each tracker is created lazily on first use, resolving ServiceLocator then.
 */
object Trackers {
    val openScreenTracker by lazy { EventTracker(Event.OPEN_SCREEN) }
    val updateSettingsTracker by lazy { EventTracker(Event.UPDATE_SETTINGS) }
    val actionTracker by lazy { EventTracker(Event.ACTION) }
    val createVehicleTracker by lazy { EventTracker(Event.CREATE_VEHICLE) }
}
