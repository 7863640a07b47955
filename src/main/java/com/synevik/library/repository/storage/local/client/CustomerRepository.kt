package com.synevik.library.repository.storage.local.client

import com.synevik.library.core.models.user.HCUser

interface CustomerRepository {
    fun clear(force: Boolean = false)
    fun clearUserModelId()

    /**
     * The default clears only the id; isLastChatBroadcast keeps its value.
     */
    fun clearLastChat() {
        lastChatId = null
    }

    /**
     * Device id paired with its live flag.
     */
    val deviceState: Pair<Int, Boolean>

    /**
     * Marks whether the device must be sent to the server again (the live flag of deviceState).
     */
    fun setDeviceState(live: Boolean)
    var chatScreen: String?
    var user: HCUser?
    var deviceId: Int
    var lastChatId: Int?
    var userId: Int?
    var userModelId: String?
    var isLastChatBroadcast: Boolean
}
