package com.synevik.library.di

import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NChatDataToChatInfoMapperDefinition: Function2<Scope, ParametersHolder, NChatDataToChatInfoMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NChatDataToChatInfoMapper {
        return NChatDataToChatInfoMapper(scope.get(), scope.get())
    }
}
