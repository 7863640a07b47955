package com.synevik.library.di

import com.synevik.library.repository.models.mappers.agent.CustomerDataAgentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomerDataAgentMapperDefinition: Function2<Scope, ParametersHolder, CustomerDataAgentMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerDataAgentMapper {
        return CustomerDataAgentMapper(scope.get())
    }
}
