package com.synevik.library.core.options.theme

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * How the support notifications look: their channel title, colour, small icon, and the avatar
 * drawn for the sender.
 */
class HCNotificationsTheme(
    val notificationTheme: HCAvatarTheme? = null,
    @StringRes val channelTitleRes: Int? = null,
    val channelTitle: String? = null,
    val color: Int? = null,
    @DrawableRes val smallIcon: Int = android.R.drawable.stat_notify_chat
) : Serializable
