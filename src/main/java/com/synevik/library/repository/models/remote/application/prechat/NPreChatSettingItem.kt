package com.synevik.library.repository.models.remote.application.prechat

/**
 * One field of the application's pre-chat form as the server sends it.
 */
data class NPreChatSettingItem(
    val isEnabled: Boolean? = null,
    val key: String? = null,
    val type: Int? = null,
    val fieldType: String? = null,
    val title: String? = null,
    val hint: String? = null,
    val isRequired: Boolean? = null,
    val validationRegex: String? = null
)
