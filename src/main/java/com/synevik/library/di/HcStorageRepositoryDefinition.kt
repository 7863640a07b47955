/*
 * Koin definition that turns the Room-backed repository from the scope into an HcStorageRepository
 * through StorageModule's factory method.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.database.RoomRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HcStorageRepositoryDefinition : Function2<Scope, ParametersHolder, HcStorageRepository> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HcStorageRepository {
    // Construction is kept in StorageModule. StorageModule registers the result as a singleton
    // that is also bound to DraftMessagesRepositoryI.
    return StorageModule.provideHcStorageRepository(scope.get(RoomRepository::class, null, null))
  }

  companion object {
    fun getInstance(): HcStorageRepositoryDefinition {
      return instance
    }

    private val instance = HcStorageRepositoryDefinition()
  }
}
