/*
 * Koin definition that assembles HcCustomerInitializedUseCase from the customer repository and the
 * current-customer-id use case, both resolved from the scope it is given. The one definition
 * object returned by getInstance holds no state and builds a new use case each time Koin invokes
 * it.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.use_cases.HcCurrentCustomerIdUseCase
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HcCustomerInitializedUseCaseDefinition : Function2<Scope, ParametersHolder, HcCustomerInitializedUseCase> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HcCustomerInitializedUseCase {
    // The customer repository is resolved before the id use case
    val customerRepository: CustomerRepository = scope.get(CustomerRepository::class, null, null)
    val currentCustomerIdUseCase: HcCurrentCustomerIdUseCase = scope.get(HcCurrentCustomerIdUseCase::class, null, null)
    // Arguments follow the constructor's order, id use case first and repository second, which is
    // the reverse of the order they were resolved above.
    return HcCustomerInitializedUseCase(currentCustomerIdUseCase, customerRepository)
  }

  companion object {
    fun getInstance(): HcCustomerInitializedUseCaseDefinition {
      return instance
    }

    private val instance = HcCustomerInitializedUseCaseDefinition()
  }
}
