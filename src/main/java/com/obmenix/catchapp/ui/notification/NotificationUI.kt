/*
 * Shows auto-cancelling, high-importance notifications. The camera variant packs the vehicle id,
 * the user id and a CAMERA deep-link marker into an intent for MainActivity with the
 * OPEN_CAMERA_ACTION action, so a tap delivers them there. Both paths end in showNotification,
 * which builds a SimpleNotification and shows it.
 */
package com.obmenix.catchapp.ui.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.obmenix.catchapp.ui.activity.MainActivity

/**
 * Notification utils
 */
object NotificationUI {

    @JvmStatic
    fun showCameraNotification(context: Context, userId: String, title: String, content: String, vehicleId: String) {
        val bundle = Bundle()
        bundle.putString("vehicleId", vehicleId)
        bundle.putString("DEEP_LINK", "CAMERA")
        bundle.putString("userId", userId)
        val targetIntent = Intent()
        targetIntent.setClass(context, MainActivity::class.java)
        targetIntent.action = "OPEN_CAMERA_ACTION"
        targetIntent.putExtras(bundle)
        // The id is also the PendingIntent request code, so calls get separate PendingIntents. The
        // remainder is below 1,000,000,000, so adding 1 gives 1 to 1,000,000,000, which fits an
        // Int.
        val notificationId = (System.currentTimeMillis() % 1000000000).toInt() + 1
        showNotification(
            context,
            title,
            content,
            notificationId,
            PendingIntent.getActivity(
                context,
                notificationId,
                targetIntent,
                //FLAG_IMMUTABLE flag applied for android 12 and upper
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){ PendingIntent.FLAG_IMMUTABLE }else{ PendingIntent.FLAG_CANCEL_CURRENT }
            )
        )
    }

    @JvmStatic
    fun showNotification(
        context: Context,
        title: String,
        content: String,
        notificationID: Int,
        contentIntent: PendingIntent?
    ) {
        val simpleNotification: BaseNotificationAbstract = SimpleNotification(context, notificationID, title, content)
        if (contentIntent != null) {
            simpleNotification.contentIntent = contentIntent
        }
        simpleNotification.setOngoing(false).setAutoCancel(true).applyHighImportance().show()
    }
}
