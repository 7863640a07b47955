package com.synevik.library.core

import android.content.BroadcastReceiver

/**
 * A support push on its way to being shown, as the ordered broadcast
 * "com.synevik.sdk.ANDROID.customer" with the push (HCPushDataModel) as extra "data". A screen
 * that shows the push's chat already registers one and sets RESULT_CANCELED; the push is then
 * not shown as a notification.
 */
abstract class HcNotificationResultReceiver : BroadcastReceiver()
