/*
 * Each unread chat count is handed to the fragment's onUnreadChatsChanged.
 */
package com.synevik.library.ui.screens.chat

private class UnreadChatsChangedListener(
        private val fragment: HcChatFragment
) : (Int) -> Unit {

    override fun invoke(count: Int) = fragment.onUnreadChatsChanged(count)

}
