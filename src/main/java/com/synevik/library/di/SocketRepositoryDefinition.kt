/*
 * Koin definition that resolves Gson and HcLogger from the scope and passes them to
 * SocketModule.provideSocketRepository. SocketModule registers the stateless instance that
 * getInstance returns.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.utils.logger.HcLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SocketRepositoryDefinition : Function2<Scope, ParametersHolder, SocketRepository> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SocketRepository {
    // Both dependencies must be registered elsewhere in the container. If either is missing, get
    // throws and the socket repository is not created.
    return SocketModule.provideSocketRepository(scope.get(Gson::class, null, null), scope.get(HcLogger::class, null, null))
  }

  companion object {
    fun getInstance(): SocketRepositoryDefinition {
      return instance
    }

    private val instance = SocketRepositoryDefinition()
  }
}
