package com.synevik.library.utils.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Epoch milliseconds in the given SimpleDateFormat pattern, in the device's time zone.
 */
fun Long.formatTimestamp(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/**
 * Both times fall in the same minute; false when the second is missing.
 */
fun isSameMinute(time: Long, other: Long?): Boolean =
    other != null && time / 60_000 == other / 60_000
