// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics, whose reports go to Google's
// servers. Written from the app's callers only: reports are kept on the device, in memory, and
// written to the log; sendUnsentReports hands them to the log and clears them.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val unsent = mutableListOf<String>()
    private var userId: String = ""

    @Synchronized
    fun recordException(throwable: Throwable) {
        unsent += "${userId}: ${Log.getStackTraceString(throwable)}"
        Log.w(TAG, "recordException", throwable)
    }

    @Synchronized
    fun log(message: String) {
        unsent += "${userId}: $message"
        Log.i(TAG, message)
    }

    @Synchronized
    fun setUserId(identifier: String) {
        userId = identifier
    }

    @Synchronized
    fun sendUnsentReports() {
        unsent.forEach { Log.i(TAG, "report: $it") }
        unsent.clear()
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
