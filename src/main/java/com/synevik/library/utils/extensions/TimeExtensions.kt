package com.synevik.library.utils.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Epoch milliseconds in the given SimpleDateFormat pattern, in the device's time zone.
 */
fun Long.formatTimestamp(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
