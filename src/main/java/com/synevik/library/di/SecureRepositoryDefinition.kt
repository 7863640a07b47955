package com.synevik.library.di

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.repository.storage.local.token.SecureRepository
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SecureRepositoryDefinition : Function2<Scope, ParametersHolder, SecureRepository> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SecureRepository {
    return SharedPrefsRepositoryModule.createSecureRepository(scope.get(SharedPreferences::class, named("secure"), null), scope.get(Gson::class, null, null))
  }

  companion object {
    fun getInstance(): SecureRepositoryDefinition {
      return instance
    }

    private val instance = SecureRepositoryDefinition()
  }
}
