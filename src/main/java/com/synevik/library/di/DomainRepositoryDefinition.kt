package com.synevik.library.di

import android.content.SharedPreferences
import com.synevik.library.repository.storage.local.domain.DomainRepository
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DomainRepositoryDefinition : Function2<Scope, ParametersHolder, DomainRepository> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DomainRepository {
    return SharedPrefsRepositoryModule.provideDomainRepository(scope.get(SharedPreferences::class, named("settings"), null))
  }

  companion object {
    fun getInstance(): DomainRepositoryDefinition {
      return instance
    }

    private val instance = DomainRepositoryDefinition()
  }
}
