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
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.QualifierKt
import org.koin.core.registry.ScopeRegistry

internal object MessagingModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        return MessagingModuleDefinition.defineMessaging(module)
    }

    fun defineMessaging(receiver: Module) {
        val localModule = receiver

        localModule.f(
            filesModule
        )

        // Factory handler: the singleton sender below takes one at creation and keeps it, while
        // any other consumer gets its own instance.
        val handlerFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                SdkNotifyMessageSentHandler::class,
                null,
                SdkNotifyMessageSentHandlerDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(handlerFactory)
        KoinDefinition(localModule, handlerFactory)

        // Singleton sender qualified as "customer"
        val senderFactory = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                MessagesSender::class,
                QualifierKt.d("customer"),
                MessagesSenderDefinition,
                Kind.Singleton,
                emptyList()
            )
        )
        // Single instance per container under "customer"; an unqualified MessagesSender request
        // will not resolve to it.
        localModule.g(senderFactory)
        if (localModule.e()) {
            localModule.h(senderFactory)
        }
        KoinDefinition(localModule, senderFactory)

    }

    fun createMessagesSender(context: Context, api: HcApi, botApi: BotApi, dao: FilesDao, warden: UploadWarden, mappers: MessageMappers, logger: HcLogger, handler: SdkNotifyMessageSentHandler): MessagesSender {
        return buildMessagesSender(context, api, botApi, dao, warden, mappers, logger, handler)
    }

    private fun buildMessagesSender(context: Context, api: HcApi, botApi: BotApi, dao: FilesDao, warden: UploadWarden, mappers: MessageMappers, logger: HcLogger, handler: SdkNotifyMessageSentHandler): MessagesSender {
        // The constructor order differs from this method's parameters, because mappers comes
        // before warden. The "customer" literal is the same string as the qualifier the sender is
        // registered under.
        return MessagesSender(context, api, botApi, dao, mappers, warden, logger, handler, null, "customer", 256, null)
    }
}
