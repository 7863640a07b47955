package com.synevik.library.di

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingsRepository {
    return SharedPrefsRepositoryModule.createSettingsRepository(scope.get(SharedPreferences::class, named("settings"), null), scope.get(Gson::class, null, null))
  }

  companion object {
    fun getInstance(): SettingsRepositoryDefinition {
      return instance
    }

    private val instance = SettingsRepositoryDefinition()
  }
}
