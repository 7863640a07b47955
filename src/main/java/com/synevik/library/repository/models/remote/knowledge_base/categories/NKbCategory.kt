package com.synevik.library.repository.models.remote.knowledge_base.categories

import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection

/**
 * A knowledge-base category as the server sends it; its sections come with the single category.
 */
data class NKbCategory(
    val id: Int = -1,
    val name: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val position: Int? = null,
    val sections: List<NKbSection>? = null
)
