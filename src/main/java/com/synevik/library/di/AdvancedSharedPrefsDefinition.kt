package com.synevik.library.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdvancedSharedPrefsDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferences {
    return SharedPrefsRepositoryModule.provideSharedPreferences(scope.get(Context::class, null, null), "synevik_advanced")
  }

  companion object {
    fun getInstance(): AdvancedSharedPrefsDefinition {
      return instance
    }

    private val instance = AdvancedSharedPrefsDefinition()
  }
}
