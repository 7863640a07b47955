package com.synevik.library.utils.logger

import android.util.Log
import com.synevik.library.utils.isDebug

/**
 * The library's log. Debug lines are written only when the host app is debuggable; errors always.
 */
open class HcLogger {

    fun debug(tag: String, message: String) {
        if (isDebug()) Log.d(tag, message)
    }

    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logError(tag: String, error: Throwable) {
        Log.e(tag, error.message, error)
    }
}
