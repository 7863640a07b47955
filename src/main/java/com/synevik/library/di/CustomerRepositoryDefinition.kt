package com.synevik.library.di

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.repository.storage.local.client.CustomerRepository
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomerRepositoryDefinition : Function2<Scope, ParametersHolder, CustomerRepository> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomerRepository {
    return SharedPrefsRepositoryModule.createCustomerRepository(scope.get(SharedPreferences::class, named("customer"), null), scope.get(Gson::class, null, null))
  }

  companion object {
    fun getInstance(): CustomerRepositoryDefinition {
      return instance
    }

    private val instance = CustomerRepositoryDefinition()
  }
}
