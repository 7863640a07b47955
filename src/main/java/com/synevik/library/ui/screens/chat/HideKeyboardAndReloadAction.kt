/*
 * A toolbar action that hides the soft keyboard through the toolbar's context and then asks the
 * fragment to open its message menu.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.extensions.hideKeyboard
import com.synevik.library.utils.views.toolbar.HCToolbarView

private class HideKeyboardAndReloadAction(
        private val view: HCToolbarView,
        private val fragment: HcChatFragment
) : () -> Unit {

    override fun invoke() {
        view.context.hideKeyboard()
        fragment.openMessageMenu()
    }

}
