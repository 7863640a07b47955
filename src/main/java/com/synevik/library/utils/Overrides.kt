package com.synevik.library.utils

/**
 * Switches the host app may set over the server's settings; null keeps the server's value.
 */
var socketEnabled: Boolean? = null

var analyticsEnabled: Boolean? = null

fun socketEnabledOverride(): Boolean? = socketEnabled

fun analyticsEnabledOverride(): Boolean? = analyticsEnabled
