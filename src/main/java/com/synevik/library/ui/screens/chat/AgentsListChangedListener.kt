package com.synevik.library.ui.screens.chat

private class AgentsListChangedListener(
        private val fragment: HcChatFragment
) : (List<UserData>) -> Unit {

    /**
     * The full agents list, even when empty, goes to onAgentsListChanged.
     */
    override fun invoke(users: List<UserData>) = fragment.onAgentsListChanged(users)

}
