/*
 * A bottom-menu listener that copies text captured at construction, through the fragment, when the
 * copy item is chosen.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem

private class CreditCardMenuListener(
        private val fragment: HcChatFragment,
        private val copyText: String
) : BottomMenuController.Listener {

    override fun onItemClick(customActionId: Int, action: BottomMenuDataItem.Action) {
        // Only COPY does anything; every other action and the custom action id are ignored.
        when (action) {
            BottomMenuDataItem.Action.COPY -> fragment.copyLink(copyText)
            else -> {}
        }
    }

}
