package com.synevik.library.repository.models.mappers.prechat

import android.text.InputType
import com.synevik.library.repository.models.remote.application.prechat.NPreChatSettingItem
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem

internal class PreChatDataMapper {

    /**
     * E-mail and phone fields get their keyboards; other inputs a text keyboard.
     */
    fun mapItem(from: NPreChatSettingItem): PreChatItem {
        val fieldType = PreChatItem.FieldType.fromValue(from.fieldType.orEmpty())
        val inputType = when (fieldType) {
            PreChatItem.FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            PreChatItem.FieldType.PHONE -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
        val item = from.hint
            ?.let { PreChatItem(it, from.key.orEmpty(), from.isRequired == true, inputType, from.validationRegex) }
            ?: PreChatItem().apply {
                key = from.key.orEmpty()
                isRequired = from.isRequired == true
                this.inputType = inputType
                validationRegex = from.validationRegex
            }
        return item.apply {
            type = PreChatItem.Type.fromValue(from.type ?: PreChatItem.Type.INPUT.value)
            this.fieldType = fieldType
            title = from.title
        }
    }
}
