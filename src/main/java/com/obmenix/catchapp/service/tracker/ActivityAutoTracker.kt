/*
 * Sends an open-screen event for an activity whose class has a ScreenName annotation, and silently
 * skips activities without one.
 */
package com.obmenix.catchapp.service.tracker

import android.app.Activity
import android.os.Bundle

class ActivityAutoTracker() {
    fun trackActivityScreen(activity: Activity) {
        val screenName = activity::class.annotations.filterIsInstance<ScreenName>().firstOrNull()?.name
            ?: return

        Trackers.openScreenTracker.send(Bundle().apply {
            putString("screen_name", screenName)
        })
    }
}
