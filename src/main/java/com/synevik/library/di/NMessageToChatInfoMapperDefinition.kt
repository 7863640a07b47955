package com.synevik.library.di

import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NMessageToChatInfoMapperDefinition: Function2<Scope, ParametersHolder, NMessageToChatInfoMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NMessageToChatInfoMapper {
        return NMessageToChatInfoMapper(scope.get())
    }
}
