package com.synevik.library.utils.extensions

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.utils.hcKoin
import com.synevik.library.utils.isHcKoinStarted
import com.synevik.library.utils.notifications.HcNotificationsHelper
import org.koin.core.qualifier.named

private const val CHANNEL_ID = "com.synevik.sdk.ANDROID.customer"

/**
 * Offers the push first to the screens that show its chat (the ordered broadcast CHANNEL_ID,
 * extra "data"): a screen that cancels the broadcast has the push already before it. Otherwise
 * it is shown through the library's notification helper once its module is loaded (it comes
 * with the chat screen it opens); until then as a plain notification, one per chat (tagged with
 * the chat id). Nothing is shown without the notification permission.
 */
fun Context.showNotification(pushData: HCPushDataModel) {
    sendOrderedBroadcast(
        Intent(CHANNEL_ID).setPackage(packageName).putExtra("data", pushData),
        null,
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (resultCode != Activity.RESULT_CANCELED) context.postNotification(pushData)
            }
        },
        null,
        Activity.RESULT_OK,
        null,
        null
    )
}

private fun Context.postNotification(pushData: HCPushDataModel) {
    if (isHcKoinStarted()) {
        hcKoin().getOrNull<HcNotificationsHelper>(named("customer"))
            ?.let { return it.showNotification(this, pushData, null) }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, pushData.senderName() ?: CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    val notification = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
        .setContentTitle(pushData.senderName())
        .setContentText(pushData.text())
        .setAutoCancel(true)
        .build()
    NotificationManagerCompat.from(this).notify(pushData.chatId().toString(), 0, notification)
}

/**
 * Removes the chat's notification, whichever way it was shown (the helper's, by the chat id, or
 * the plain one, tagged with it).
 */
fun Context.cancelNotification(chatId: Int) {
    NotificationManagerCompat.from(this).apply {
        cancel(chatId)
        cancel(chatId.toString(), 0)
    }
}
