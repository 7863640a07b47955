/*
 * Configures the messaging part of the Koin graph. It pulls in filesModule, registers the
 * sent-message handler as a factory and registers the customer MessagesSender as a singleton.
 * MessagesSenderDefinition resolves the sender's dependencies and calls createMessagesSender. That
 * method forwards to the private builder, which fixes the sender label.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.chains.SdkNotifyMessageSentHandler
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.utils.logger.HcLogger
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object MessagingModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        return defineMessaging(module)
    }

    fun defineMessaging(module: Module) {
        // filesModule is included so its definitions load whenever this module is loaded.
        module.includes(
            filesModule
        )

        // Each resolution gets its own handler; the singleton sender keeps the one it was built
        // with.
        module.factory<SdkNotifyMessageSentHandler>(definition = SdkNotifyMessageSentHandlerDefinition)

        // Singleton sender qualified as "customer"
        // Single instance per container under "customer"; an unqualified MessagesSender request
        // will not resolve to it.
        module.single<MessagesSender>(named("customer"), definition = MessagesSenderDefinition)

    }

    fun createMessagesSender(context: Context, api: HcApi, botApi: BotApi, dao: FilesDao, warden: UploadWarden, mappers: MessageMappers, logger: HcLogger, handler: SdkNotifyMessageSentHandler): MessagesSender {
        return buildMessagesSender(context, api, botApi, dao, warden, mappers, logger, handler)
    }

    private fun buildMessagesSender(context: Context, api: HcApi, botApi: BotApi, dao: FilesDao, warden: UploadWarden, mappers: MessageMappers, logger: HcLogger, handler: SdkNotifyMessageSentHandler): MessagesSender {
        // The constructor takes mappers before warden, the reverse of this method's order. The
        // sender label is always "customer", matching the qualifier used in defineMessaging.
        return MessagesSender(context, api, botApi, dao, mappers, warden, logger, handler, sender = "customer")
    }
}
