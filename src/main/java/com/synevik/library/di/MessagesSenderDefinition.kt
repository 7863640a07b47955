/*
 * Koin definition that assembles the customer MessagesSender by pulling each collaborator from the
 * resolving scope and passing them to MessagingModuleDefinition.createMessagesSender. HcApi is
 * taken under the "device" qualifier and BotApi under "gateway". The remaining dependencies are
 * resolved unqualified, so each must be registered under its plain type.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.chains.SdkNotifyMessageSentHandler
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.utils.logger.HcLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MessagesSenderDefinition: Function2<Scope, ParametersHolder, MessagesSender> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessagesSender {
        // Arguments follow the parameter order of createMessagesSender, and androidContext() fails
        // if Koin was started without an Android context.
        return MessagingModuleDefinition.createMessagesSender(scope.androidContext(), scope.get<HcApi>(HcApi::class, named("device"), null),
        scope.get<BotApi>(BotApi::class, named("gateway"), null),
        scope.get<FilesDao>(FilesDao::class, null, null),
        scope.get<UploadWarden>(UploadWarden::class, null, null),
        scope.get<MessageMappers>(MessageMappers::class, null, null),
        scope.get<HcLogger>(HcLogger::class, null, null),
        scope.get<SdkNotifyMessageSentHandler>(SdkNotifyMessageSentHandler::class, null, null))
    }
}
