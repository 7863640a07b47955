/*
 * Converts remote pre-chat settings into form items, keeping only enabled settings and passing
 * each one through a single shared PreChatDataMapper.
 */
package com.synevik.library.repository.models.mappers.prechat

import com.synevik.library.repository.models.remote.application.prechat.NPreChatSettingItem
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem
import com.synevik.library.utils.Mapper

internal class PreChatDataListMapper : Mapper<List<NPreChatSettingItem>, List<PreChatItem>> {

    override suspend fun map(from: List<NPreChatSettingItem>): List<PreChatItem> {
        val mapper = PreChatDataMapper()
        // Comparing isEnabled with true drops both false and null entries, and the remaining items
        // keep their input order.
        return from
            .filter { it.isEnabled == true }
            .map { mapper.mapItem(it) }
    }
}
