package com.synevik.library.utils.theme_controller

import android.graphics.Color

/**
 * The library's fixed colours.
 */
object HcColorDelegate {
    val DEFAULT_ICONS_COLOR = Color.parseColor("#8A8A8F")

    /**
     * Avatar colour when a push names none and the theme has no main colour.
     */
    val FALLBACK_COLOR = Color.parseColor("#1E88E5")

    /**
     * Main colour of views that have no theme yet.
     */
    val DEFAULT_MAIN_COLOR = Color.parseColor("#1E88E5")

    /**
     * The dot on a tab with unread chats.
     */
    val INDICATOR_COLOR = Color.parseColor("#F44336")

    val TINT_FOR_LIGHT_BACKGROUND = Color.parseColor("#424242")

    val TINT_FOR_DARK_BACKGROUND = Color.WHITE

    /**
     * Avatars' initials and rings when the theme names no colour.
     */
    val defaultColor = Color.WHITE

    /**
     * The dot of an agent who is online.
     */
    val onlineColor = Color.parseColor("#43A047")
}
