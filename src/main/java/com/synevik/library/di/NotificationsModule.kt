/*
 * Registers the customer notification helper in Koin, handing it the Android context, the theme
 * controller, a sound provider and a fixed config of channel, reply action, deeplink request code,
 * group key, reply receiver and activity.
 */
package com.synevik.library.di

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import com.synevik.library.core.HcMessageReplyReceiver
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.notifications.HcNotificationsHelper
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * This is a factory, so each injection builds a new helper. Injection sites must ask for the
 * "customer" qualifier. The sound is the device's default notification sound.
 */
internal val notificationsModule = module {
    factory(named("customer")) {
        // replyBroadcast and activityClass pass class objects rather than instances, so the helper
        // receives the receiver and activity types to target.
        HcNotificationsHelper(
            androidContext(),
            get<ThemeController>(),
            soundProvider = object : HcNotificationsHelper.SoundProvider {
                // Returning null here leaves the fallback as the only source of a sound URI.
                override fun getSoundUri(): Uri? = null
                override fun getFallbackSoundUri(context: Context): Uri? =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            },
            config = HcNotificationsHelper.Config(
                channelId = "com.synevik.sdk.ANDROID.customer",
                actionId = "com.synevik.library.ACTION_MESSAGE_REPLY",
                deeplinkIntentCode = 66895,
                groupKey = "customer",
                replyBroadcast = HcMessageReplyReceiver::class.java,
                activityClass = SyneVikMainActivity::class.java
            )
        )
    }
}
