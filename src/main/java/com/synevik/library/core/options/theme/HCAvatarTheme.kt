package com.synevik.library.core.options.theme

import java.io.Serializable

/**
 * The initials' colour on generated avatars; null picks a colour that contrasts with the avatar.
 * A placeholder background colour, when set, replaces each user's own avatar colour.
 */
class HCAvatarTheme(
    val avatarPlaceholderTextColor: Int? = null,
    val avatarPlaceholderBackgroundColor: Int? = null,
    val useDefaultAvatarColors: Boolean = false
) : Serializable
