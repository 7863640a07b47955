package com.synevik.library.di

import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InMemoryRepositoryDefinition : Function2<Scope, ParametersHolder, InMemoryRepository> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InMemoryRepository {
    return SharedPrefsRepositoryModule.provideInMemoryRepository()
  }

  companion object {
    fun getInstance(): InMemoryRepositoryDefinition {
      return instance
    }

    private val instance = InMemoryRepositoryDefinition()
  }
}
