package com.synevik.library.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SecureSharedPrefsDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferences {
    return SharedPrefsRepositoryModule.provideSharedPreferences(scope.get(Context::class, null, null), "synevik_secure")
  }

  companion object {
    fun getInstance(): SecureSharedPrefsDefinition {
      return instance
    }

    private val instance = SecureSharedPrefsDefinition()
  }
}
