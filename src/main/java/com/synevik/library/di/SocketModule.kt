/*
 * Registers SocketRepository with Koin as a single, so one socket repository is shared across the
 * container. SocketRepositoryDefinition supplies Gson and HcLogger from the scope and calls
 * provideSocketRepository here to construct it.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.utils.logger.HcLogger
import org.koin.core.module.Module

internal class SocketModule : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    return defineSocketModule(module)
  }

  private fun defineSocketModule(module: Module) {
    module.single<SocketRepository>(definition = SocketRepositoryDefinition.getInstance())
  }

  companion object {
    fun getInstance(): SocketModule {
      return instance
    }

    private val instance = SocketModule()

    /**
     * This is a plain constructor wrapper that returns a new SocketRepository on each call, so a
     * direct caller outside Koin gets an instance separate from the registered singleton.
     */
    fun provideSocketRepository(gson: Gson, logger: HcLogger): SocketRepository {
      return SocketRepository(gson, logger)
    }
  }
}
