/*
 * A loaded draft text, possibly null, is handed to the fragment's onDraftMessageLoaded.
 */
package com.synevik.library.ui.screens.chat

private class DraftMessageLoadedListener(
        private val fragment: HcChatFragment
) : (String?) -> Unit {

    override fun invoke(text: String?) = fragment.onDraftMessageLoaded(text)

}
