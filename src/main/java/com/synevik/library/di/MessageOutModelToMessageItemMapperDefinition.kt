package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageOutModelToMessageItemMapperDefinition: Function2<Scope, ParametersHolder, MessageOutModelToMessageItemMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageOutModelToMessageItemMapper {
        return MessageOutModelToMessageItemMapper()
    }
}
