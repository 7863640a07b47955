/*
 * Contract for the main chat screen's session state: agents looked up by id, separate dialog and
 * pending-chat lists with flags saying whether each has loaded, and chat settings such as the view
 * type, the token and the GDPR model. Callers fill the lists and flags, then read the single
 * visibleItems result.
 */
package com.synevik.library.repository.storage.in_memory

import com.synevik.library.repository.models.remote.application.prechat.GdprModel
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.main.SyneVikMainListState
import com.synevik.library.ui.screens.main.SyneVikMainViewModel

@Suppress("MemberVisibilityCanBePrivate")
interface InMemoryRepository {
    fun addAgents(agents: Map<Int, HcUserModel>)
    fun clearDialogs()
    fun clearPendingChats()
    fun getAgents(): List<HcUserModel>
    fun getUser(id: Int): HcUserModel?
    fun setDialogs(data: List<SyneVikMainListState.ListItem<*>>)
    fun setFullListLoaded(load: Boolean)
    fun setPendingChats(data: List<SyneVikMainListState.ListItem<*>>)
    fun resetState()
    var isPending: Boolean
    var isLoading: Boolean
    fun setAgentsLoaded(load: Boolean)
    /**
     * The list the main screen should show, chosen by the implementation from the stored lists and
     * load flags.
     */
    val visibleItems: List<SyneVikMainListState.ListItem<*>>

    var isInitialized: Boolean
    var isAwaitingResponse: Boolean
    var isChatListEnabled: Boolean
    var isAnonymousAllowed: Boolean
    var chatToken: String
    var chatViewType: SyneVikMainViewModel.ChatViewType
    var gdprModel: GdprModel?
}
