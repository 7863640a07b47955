package com.synevik.library.di

import com.synevik.library.repository.models.mappers.MessageMappers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageMappersDefinition: Function2<Scope, ParametersHolder, MessageMappers> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageMappers {
        return MessageMappers(scope.get(), scope.get(), scope.get())
    }
}
