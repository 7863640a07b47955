package com.synevik.library.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomerSharedPrefsDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferences {
    return SharedPrefsRepositoryModule.provideSharedPreferences(scope.get(Context::class, null, null), "synevik_customer")
  }

  companion object {
    fun getInstance(): CustomerSharedPrefsDefinition {
      return instance
    }

    private val instance = CustomerSharedPrefsDefinition()
  }
}
