/*
 * Koin definition, visible only inside the module, that creates HcLoadDepartmentsUseCase from
 * three repositories found in the scope: secure token storage, the remote repository and the
 * in-memory repository. getInstance returns its single shared instance for registration.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HcLoadDepartmentsUseCaseDefinition : Function2<Scope, ParametersHolder, HcLoadDepartmentsUseCase> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HcLoadDepartmentsUseCase {
    // Each get throws if Koin has no matching definition, so all three repositories must be
    // registered wherever this definition is used.
    return HcLoadDepartmentsUseCase(scope.get(SecureRepository::class, null, null), scope.get(RemoteRepository::class, null, null), scope.get(InMemoryRepository::class, null, null))
  }

  companion object {
    fun getInstance(): HcLoadDepartmentsUseCaseDefinition {
      return instance
    }

    private val instance = HcLoadDepartmentsUseCaseDefinition()
  }
}
