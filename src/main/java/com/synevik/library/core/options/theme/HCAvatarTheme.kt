package com.synevik.library.core.options.theme

import java.io.Serializable

/**
 * The initials' colour on generated avatars; null picks a colour that contrasts with the avatar.
 */
class HCAvatarTheme(
    val avatarPlaceholderTextColor: Int? = null
) : Serializable
