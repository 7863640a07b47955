package com.synevik.library.ui.models.chat

enum class UserState {
    ONLINE,
    OFFLINE,
    SOMEONE_TYPING
}

/**
 * The chat partner's state for the header: online or offline (with the last activity when
 * known), or someone typing.
 */
data class UserStateData(
    val state: UserState,
    val typingUser: HcUserModel? = null,
    val lastActivity: Long? = null
)
