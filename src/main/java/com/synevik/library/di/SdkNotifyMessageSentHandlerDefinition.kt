/*
 * Koin definition that creates SdkNotifyMessageSentHandler from the container's Android context;
 * it needs no other dependencies and ignores the passed parameters.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.messages.chains.SdkNotifyMessageSentHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkNotifyMessageSentHandlerDefinition: Function2<Scope, ParametersHolder, SdkNotifyMessageSentHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SdkNotifyMessageSentHandler {
        return SdkNotifyMessageSentHandler(scope.androidContext())
    }
}
