package com.synevik.library.ui.screens.chats_list.adapters

import android.graphics.drawable.GradientDrawable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.databinding.ItemHcChatBinding
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.extensions.loadAvatar

/**
 * A chat of the chat list: who answers it, its last message (or the customer's draft) and how
 * many messages are unread.
 */
internal class ChatHolder(
    private val binding: ItemHcChatBinding,
    private val themeModel: ChatsAdapter.ThemeModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(chat: ChatData, user: HcUserModel, isOnline: Boolean, draft: String?) = binding.run {
        root.setBackgroundColor(themeModel.backgroundColor)
        avatar.loadAvatar(user.avatar, user.displayName(true), themeModel.placeholderColor)
        avatar.setBorderColor(themeModel.primaryColor)
        avatar.setBorderWidth(if (isOnline) 2 else 0)

        name.setTextColor(themeModel.textColor)
        name.text = user.displayName(true)
        lastMessage.setTextColor(themeModel.textColor)
        lastMessage.alpha = 0.7f
        lastMessage.text = draft ?: chat.lastMessage?.text.orEmpty()

        unreadCount.isVisible = chat.hasUnreadMessages
        unreadCount.text = chat.unreadMessagesCount.toString()
        unreadCount.setTextColor(themeModel.indicatorColor)
        unreadCount.background = GradientDrawable().apply {
            cornerRadius = themeModel.chatCornerRadius.toFloat()
            setColor(themeModel.primaryColor)
        }
    }
}
