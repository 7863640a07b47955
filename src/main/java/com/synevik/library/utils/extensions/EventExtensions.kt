package com.synevik.library.utils.extensions

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.synevik.library.core.SyneVik

/**
 * Tells the host app of a screen's event as the local broadcast "HC_EVENT" (extras
 * "HC_EVENT_TYPE", "HC_SCREEN" and the given ones), beside SyneVik's "HC_STATE". Nothing is sent
 * without a context.
 */
fun Context?.sendEvent(
    event: SyneVik.Event,
    screen: SyneVik.Screen? = null,
    extra: Map<String, String> = emptyMap()
) {
    val context = this ?: return
    val intent = Intent("HC_EVENT").putExtra("HC_EVENT_TYPE", event)
    screen?.let { intent.putExtra("HC_SCREEN", it) }
    extra.forEach { (key, value) -> intent.putExtra(key, value) }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

fun Context?.trackEvent(event: SyneVik.Event, screen: SyneVik.Screen) = sendEvent(event, screen)

fun Context?.trackEvent(event: SyneVik.Event, data: Pair<String, String>) =
    sendEvent(event, extra = mapOf(data))
