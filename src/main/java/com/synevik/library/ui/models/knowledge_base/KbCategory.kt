package com.synevik.library.ui.models.knowledge_base

data class KbCategory(
    val id: Int,
    val name: String,
    val description: String,
    val iconUrl: String,
    val position: Int,
    val sections: List<KbSection>
)
