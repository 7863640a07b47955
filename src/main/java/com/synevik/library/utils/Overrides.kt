package com.synevik.library.utils

/**
 * Switches the host app may set over the server's settings; null keeps the server's value.
 */
var socketEnabled: Boolean? = null

var analyticsEnabled: Boolean? = null

/**
 * Set by the host app to show every agent as online whatever their own state.
 */
var appOnline: Boolean? = null

fun socketEnabledOverride(): Boolean? = socketEnabled

fun analyticsEnabledOverride(): Boolean? = analyticsEnabled

fun isAppOnline(): Boolean = appOnline == true
