package com.synevik.library.repository.models.remote.knowledge_base.config

/**
 * The knowledge base's settings: its languages, one of them the default.
 */
data class NKbConfig(
    val name: String? = null,
    val languages: List<Language> = emptyList()
) {
    data class Language(
        val code: String = "",
        val isDefault: Boolean = false
    )
}
