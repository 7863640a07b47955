/*
 * Text to copy is passed unchanged to the fragment's onGotTextToCopy.
 */
package com.synevik.library.ui.screens.chat

private class GotTextToCopyListener(
        private val fragment: HcChatFragment
) : (String) -> Unit {

    override fun invoke(text: String) = fragment.onGotTextToCopy(text)

}
