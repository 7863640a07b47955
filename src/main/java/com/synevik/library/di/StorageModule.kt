/*
 * Registers the persistent storage repository with Koin. A single HcStorageRepository, built from
 * the Room repository by HcStorageRepositoryDefinition through provideHcStorageRepository, serves
 * two types.
 */
package com.synevik.library.di

import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.database.RoomRepository
import org.koin.core.module.Module
import org.koin.dsl.bind

internal class StorageModule : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    return defineStorageModule(module)
  }

  private fun defineStorageModule(module: Module) {
    // bind makes requests for DraftMessagesRepositoryI return this same singleton, so draft
    // handling and other storage calls share one instance.
    module.single<HcStorageRepository>(definition = HcStorageRepositoryDefinition.getInstance()).bind(DraftMessagesRepositoryI::class)
  }

  companion object {
    fun getInstance(): StorageModule {
      return instance
    }

    private val instance = StorageModule()

    /**
     * Each call creates a new wrapper; singleton behaviour comes only from the registration above.
     */
    fun provideHcStorageRepository(roomRepository: RoomRepository): HcStorageRepository {
      return HcStorageRepository(roomRepository)
    }
  }
}
