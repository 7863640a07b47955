/*
 * Pairs one fixed event name with the tracker fetched once from the service locator, so callers of
 * send pass only the bundle.
 */
package com.obmenix.catchapp.service.tracker

import android.os.Bundle
import com.obmenix.catchapp.ioc.ServiceLocator

class EventTracker(event: String) {
    private val eventName = event
    private val tracker = ServiceLocator.instance.getTracker()

    fun send(bundle: Bundle?) {
        tracker.trackEvent(eventName, bundle)
    }
}
