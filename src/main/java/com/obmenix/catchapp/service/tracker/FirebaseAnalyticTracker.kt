/*
 * Implements Tracker by logging each event and its parameters as a warning, then passing the same
 * name and bundle to Firebase Analytics.
 */
package com.obmenix.catchapp.service.tracker

import android.os.Bundle
import com.obmenix.catchapp.Logger
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticTracker(firebaseAnalytics: FirebaseAnalytics): Tracker {
    private val tag = FirebaseAnalyticTracker::class.java.simpleName
    private val analytics = firebaseAnalytics

    override fun trackEvent(eventName: String, bundle: Bundle?) {
        // A null bundle gives null here, so the log shows [null]; otherwise each key becomes {key
        // : value}, joined by commas.
        val bundleString = bundle?.keySet()?.let { keys ->
            keys.map { "{$it : ${bundle[it]}}" }.joinToString(", ")
        }
        Logger.logWarning(tag, "Analytics tracking - $eventName: [$bundleString]")

        analytics.logEvent(eventName, bundle)
    }
}
