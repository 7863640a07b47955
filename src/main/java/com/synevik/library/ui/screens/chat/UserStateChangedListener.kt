/*
 * Each user state update is passed straight to the fragment's onUserStateChanged.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.chat.UserStateData

private class UserStateChangedListener(
        private val fragment: HcChatFragment
) : (UserStateData) -> Unit {

    override fun invoke(state: UserStateData) = fragment.onUserStateChanged(state)

}
