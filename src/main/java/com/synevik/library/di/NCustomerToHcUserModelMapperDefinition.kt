package com.synevik.library.di

import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NCustomerToHcUserModelMapperDefinition: Function2<Scope, ParametersHolder, NCustomerToHcUserModelMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NCustomerToHcUserModelMapper {
        return NCustomerToHcUserModelMapper()
    }
}
