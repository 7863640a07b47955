/*
 * Builds the AdvancedSettingsRepository for Koin. It resolves the SharedPreferences registered
 * under the "advanced" qualifier and the shared Gson from the scope, then passes both to
 * SharedPrefsRepositoryModule's factory method.
 */
package com.synevik.library.di

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class AdvancedSettingsRepositoryDefinition : Function2<Scope, ParametersHolder, AdvancedSettingsRepository> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdvancedSettingsRepository {
    // The qualifier must match the name used in SharedPrefsRepositoryModule, so these settings are
    // stored in the advanced file and not in one of the other three preference files.
    return SharedPrefsRepositoryModule.provideAdvancedSettingsRepository(scope.get(SharedPreferences::class, named("advanced"), null), scope.get(Gson::class, null, null))
  }

  companion object {
    fun getInstance(): AdvancedSettingsRepositoryDefinition {
      return instance
    }

    private val instance = AdvancedSettingsRepositoryDefinition()
  }
}
