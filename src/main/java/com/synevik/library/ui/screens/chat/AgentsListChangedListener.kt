/*
 * Each new list of chat agents is passed unchanged to the fragment's onAgentsListChanged through
 * this function object.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.chat.HcUserModel

private class AgentsListChangedListener(
        private val fragment: HcChatFragment
) : (List<HcUserModel>) -> Unit {

    override fun invoke(users: List<HcUserModel>) = fragment.onAgentsListChanged(users)

}
