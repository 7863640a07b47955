package com.synevik.library.ui.models.messages

import com.synevik.library.utils.bottom_menu.BottomMenuDataItem

/**
 * The chat screen's "more" menu: ending the chat, offered where a pre-chat form starts chats.
 */
fun getChatMenuItems(isPreChatEnabled: Boolean): List<BottomMenuDataItem> =
    if (isPreChatEnabled) listOf(BottomMenuDataItem.create(BottomMenuDataItem.Action.END_CHAT)) else emptyList()

/**
 * The attach menu: a picture from the gallery or a file.
 */
fun getMediaMenuItems(): List<BottomMenuDataItem> = listOf(
    BottomMenuDataItem.create(BottomMenuDataItem.Action.OPEN_IMAGE_PICKER),
    BottomMenuDataItem.create(BottomMenuDataItem.Action.OPEN_FILE_PICKER)
)
