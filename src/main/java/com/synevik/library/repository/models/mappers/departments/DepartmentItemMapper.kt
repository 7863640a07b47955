package com.synevik.library.repository.models.mappers.departments

import com.synevik.library.repository.models.remote.departments.NDepartment
import com.synevik.library.ui.models.departments.DepartmentItem
import com.synevik.library.utils.Mapper

internal class DepartmentItemMapper : Mapper<NDepartment, DepartmentItem> {
    override suspend fun map(from: NDepartment) = DepartmentItem(from.id, from.name.orEmpty(), from.isOnline)
}
