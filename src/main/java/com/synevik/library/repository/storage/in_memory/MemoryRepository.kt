/*
 * Keeps main-screen state in plain fields and collections, so it lasts only as long as this
 * object. Agents sit in a map keyed by id, and the dialog and pending-chat lists are replaced as a
 * whole by their setters. visibleItems then picks one list using isChatListEnabled and the
 * matching load flag, so a list stays hidden until its flag is set.
 */
package com.synevik.library.repository.storage.in_memory

import com.synevik.library.repository.models.remote.application.prechat.GdprModel
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.main.SyneVikMainListState
import com.synevik.library.ui.screens.main.SyneVikMainViewModel

internal class MemoryRepository : InMemoryRepository {

    override var isInitialized = false
    override var isChatListEnabled: Boolean = true
    override var isAnonymousAllowed: Boolean = true
    override var chatViewType = SyneVikMainViewModel.ChatViewType.CHAT_ONLY

    /**
     * Keyed by agent id: addAgents overwrites an entry with the same id, so the newer model wins.
     */
    private val agents: MutableMap<Int, HcUserModel> = mutableMapOf()

    private var agentsLoaded = false

    private val pendingChats: MutableList<SyneVikMainListState.ListItem<*>> = mutableListOf()
    private val dialogs: MutableList<SyneVikMainListState.ListItem<*>> = mutableListOf()

    override var gdprModel: GdprModel? = null
    override var isPending: Boolean = false
    override var isAwaitingResponse: Boolean = false
    override var isLoading: Boolean = false
    override var chatToken: String = ""
    private var fullListLoaded = false

    override fun addAgents(agents: Map<Int, HcUserModel>) {
        this.agents.putAll(agents)
    }

    override fun clearDialogs() {
        dialogs.clear()
    }

    override fun clearPendingChats() {
        pendingChats.clear()
    }

    override fun getAgents(): List<HcUserModel> {
        return agents.values.toList()
    }

    override fun getUser(id: Int): HcUserModel? {
        return agents[id]
    }

    /**
     * Replaces rather than appends, so passing an empty list leaves no dialogs.
     */
    override fun setDialogs(data: List<SyneVikMainListState.ListItem<*>>) {
        dialogs.clear()
        dialogs.addAll(data)
    }

    override fun setPendingChats(data: List<SyneVikMainListState.ListItem<*>>) {
        pendingChats.clear()
        pendingChats.addAll(data)
    }

    /**
     * Resets only the pending and loading flags; the lists, agents, load flags and settings are
     * kept.
     */
    override fun resetState() {
        isPending = false
        isLoading = false
    }

    override fun setFullListLoaded(load: Boolean) {
        fullListLoaded = load
    }

    override fun setAgentsLoaded(load: Boolean) {
        agentsLoaded = load
    }

    /**
     * Example: with isChatListEnabled true and agentsLoaded false, the result is empty even when
     * pending chats were set. With isChatListEnabled false, dialogs appear only after
     * setFullListLoaded(true).
     */
    override val visibleItems: List<SyneVikMainListState.ListItem<*>>
        get() = if (isChatListEnabled) {
            if (!isAgentsLoaded()) {
                emptyList()
            } else {
                // Returns the backing list itself, so a later setPendingChats or clearPendingChats
                // changes the list a caller already holds.
                pendingChats
            }
        } else {
            if (!fullListLoaded) {
                emptyList()
            } else {
                dialogs
            }
        }

    fun isFullListLoaded(): Boolean = fullListLoaded
    fun isAgentsLoaded(): Boolean = agentsLoaded
    /**
     * These getters also return the live backing lists and ignore the load flags.
     */
    fun getDialogs(): List<SyneVikMainListState.ListItem<*>> = dialogs
    fun getPendingChats(): List<SyneVikMainListState.ListItem<*>> = pendingChats

}
