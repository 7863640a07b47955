package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageSocketEditToMessageItemMapperDefinition: Function2<Scope, ParametersHolder, MessageSocketEditToMessageItemMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageSocketEditToMessageItemMapper {
        return MessageSocketEditToMessageItemMapper(scope.get())
    }
}
