package com.synevik.library.core.options.theme

import android.graphics.Color
import java.io.Serializable

/**
 * The library's colours. A theme is built from a type; a main colour set on the builder replaces
 * the type's own.
 */
class HCTheme private constructor(
    private var type: Type?,
    private var customMainColor: Int?,
    notifications: HCNotificationsTheme?
) : Serializable {

    private var notificationsTheme: HCNotificationsTheme? = notifications

    val notifications: HCNotificationsTheme
        get() = notificationsTheme ?: HCNotificationsTheme()

    enum class Type(val mainColor: Int) {
        DEFAULT(Color.parseColor("#1E88E5"))
    }

    val mainColor: Int
        get() = customMainColor ?: (type ?: Type.DEFAULT).mainColor

    fun usesCustomMainColor(): Boolean = customMainColor != null

    /**
     * Colours of the message input area.
     */
    val messageArea: HCMessageAreaTheme
        get() = HCMessageAreaTheme()

    /**
     * Icons on the library's surfaces take a tint that reads on their background, rather than the
     * theme's icon colours.
     */
    val shouldPaintIconsAutomatically: Boolean
        get() = true

    /**
     * Colours of the area behind the messages and articles.
     */
    val chatArea: ChatArea
        get() = ChatArea(mainColor)

    /**
     * The customer's own messages sit on the main colour.
     */
    class ChatArea(val outcomingBubbleColor: Int) : Serializable {
        val backgroundColor: Int = Color.WHITE
        val avatarTheme: HCAvatarTheme? = null
        val additionalMessagesBackgroundColor: Int = Color.parseColor("#F5F5F5")
        val progressViewsColor: Int = Color.parseColor("#9E9E9E")
        val fabDownBackgroundColor: Int = Color.WHITE
    }

    /**
     * Colours of the screens' top bar, which takes the main colour.
     */
    val toolbarArea: ToolbarArea
        get() = ToolbarArea(mainColor)

    class ToolbarArea(val backgroundColor: Int) : Serializable {
        /**
         * Null leaves the status bar as the host app has it.
         */
        val statusBarColor: Int? = null
        val avatarTheme: HCAvatarTheme? = null
    }

    /**
     * Colours of the short messages and dialogs that tell the user something went wrong or is
     * needed.
     */
    val systemAlerts: SystemAlerts
        get() = SystemAlerts()

    class SystemAlerts(
        val backgroundColor: Int = Color.parseColor("#323232"),
        val textColor: Int = Color.WHITE
    ) : Serializable

    /**
     * A theme read back from JSON may lack its type; this puts the default back.
     */
    fun invalidate() {
        if (type == null) type = Type.DEFAULT
    }

    class Builder(private val type: Type) {
        private var mainColor: Int? = null
        private var notifications: HCNotificationsTheme? = null

        fun mainColor(color: Int) = apply { mainColor = color }

        fun notifications(theme: HCNotificationsTheme) = apply { notifications = theme }

        fun build() = HCTheme(type, mainColor, notifications)
    }
}
