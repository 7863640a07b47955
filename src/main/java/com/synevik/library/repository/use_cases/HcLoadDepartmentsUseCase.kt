package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.mappers.departments.DepartmentItemsListMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.ui.models.departments.DepartmentItem

/**
 * The departments of the registered application; none before registration.
 */
internal class HcLoadDepartmentsUseCase(
    private val secureRepository: SecureRepository,
    private val remoteRepository: RemoteRepository,
    private val memoryRepository: InMemoryRepository
) {
    suspend fun execute(): List<DepartmentItem> {
        val appId = secureRepository.getRegistrationData()?.id ?: return emptyList()
        return DepartmentItemsListMapper().map(remoteRepository.loadDepartments(appId))
    }
}
