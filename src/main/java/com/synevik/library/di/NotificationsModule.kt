package com.synevik.library.di

import com.synevik.library.core.HcMessageReplyReceiver
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.notifications.HcNotificationsHelper
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * This is a factory, so each injection builds a new helper. Injection sites must ask for the
 * "customer" qualifier, and checkActiveChat does nothing here.
 */
internal val notificationsModule = module {
    factory(named("customer")) {
        HcNotificationsHelper(
            androidContext(),
            get<ThemeController>(),
            config = HcNotificationsHelper.Config(
                channelId = "com.synevik.sdk.ANDROID.customer",
                actionReply = "com.synevik.library.ACTION_MESSAGE_REPLY",
                notificationId = 66895,
                databaseName = "customer",
                replyReceiver = HcMessageReplyReceiver::class.java,
                mainActivity = SyneVikMainActivity::class.java
            ),
            checkActiveChat = {}
        )
    }
}
