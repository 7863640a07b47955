/*
 * The Boolean show flag is passed unchanged to the fragment's onCurrentCustomerUpdated.
 */
package com.synevik.library.ui.screens.chat

private class CurrentCustomerUpdatedListener(
        private val fragment: HcChatFragment
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) = fragment.onCurrentCustomerUpdated(show)

}
