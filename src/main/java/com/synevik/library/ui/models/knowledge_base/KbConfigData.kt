package com.synevik.library.ui.models.knowledge_base

/**
 * The knowledge base's languages and which one is the default.
 */
data class KbConfigData(
    val languages: List<Language>,
    val defaultLanguage: Language?
) {
    data class Language(val code: String)
}
