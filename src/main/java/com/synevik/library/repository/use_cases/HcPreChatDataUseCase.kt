package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.mappers.prechat.PreChatDataListMapper
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem

/**
 * The enabled fields of the registered application's pre-chat form.
 */
internal class HcPreChatDataUseCase(
    private val secureRepository: SecureRepository,
    private val settingsRepository: SettingsRepository
) {
    suspend fun execute(): List<PreChatItem> {
        val appId = secureRepository.getRegistrationData()?.id ?: return emptyList()
        val form = settingsRepository.getApplication(appId)?.preChatForm ?: return emptyList()
        return PreChatDataListMapper().map(form)
    }
}
