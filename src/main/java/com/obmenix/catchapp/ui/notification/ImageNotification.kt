/*
 * Builds a notification that shows an image from a local file as its expanded big picture. The
 * path is kept in the inherited category field during init and read back in createBuilder, so both
 * must use the same field.
 */
package com.obmenix.catchapp.ui.notification

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat

/**
 * Notification containing an image from a local path
 */
class ImageNotification(
    context: Context,
    notificationId: Int,
    title: String,
    subtext: String,
    localImagePath: String?
) :
    BaseNotificationAbstract(context) {

    init {
        this.notificationId = notificationId
        this.title = title
        content = content
        subText = subtext
        category = localImagePath
    }

    override fun createBuilder(): NotificationCompat.Builder? {
        val builder = super.createBuilder()
        //big picture
        val imagePath: String? = category
        val bigStyle = NotificationCompat.BigPictureStyle()

        // Without a path no style is set, and the builder from the base class is returned
        // unchanged.
        if (imagePath != null) {
            bigStyle.bigPicture(BitmapFactory.decodeFile(imagePath))
            builder?.setStyle(bigStyle)
        }
        return builder
    }

}
