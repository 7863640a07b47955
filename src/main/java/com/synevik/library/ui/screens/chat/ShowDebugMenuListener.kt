/*
 * The show flag is passed unchanged to the fragment's showDebugMenu.
 */
package com.synevik.library.ui.screens.chat

private class ShowDebugMenuListener(
        private val fragment: HcChatFragment
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) = fragment.showDebugMenu(show)

}
