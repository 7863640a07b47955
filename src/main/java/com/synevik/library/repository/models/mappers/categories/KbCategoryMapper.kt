package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.repository.models.mappers.sections.KbSectionsListMapper
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.utils.Mapper

internal class KbCategoryMapper(private val kbLocale: String) : Mapper<NKbCategory, KbCategory> {
    override suspend fun map(from: NKbCategory) = KbCategory(
        id = from.id,
        name = from.name.orEmpty(),
        description = from.description.orEmpty(),
        iconUrl = from.iconUrl.orEmpty(),
        position = from.position ?: 0,
        sections = KbSectionsListMapper(kbLocale).map(from.sections.orEmpty())
    )
}
