/*
 * Koin definition that builds HcMessagesPageUseCase by combining the remote repository with the
 * NMessage-to-MessageItem mapper, both resolved from the scope.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HcMessagesPageUseCaseDefinition : Function2<Scope, ParametersHolder, HcMessagesPageUseCase> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HcMessagesPageUseCase {
    // Nothing is read from parametersHolder, so callers cannot supply their own repository or
    // mapper; the scope alone decides which bindings are used.
    return HcMessagesPageUseCase(scope.get(RemoteRepository::class, null, null), scope.get(NMessageToMessageItemMapper::class, null, null))
  }

  companion object {
    fun getInstance(): HcMessagesPageUseCaseDefinition {
      return instance
    }

    private val instance = HcMessagesPageUseCaseDefinition()
  }
}
