/*
 * Declares the persisted settings: a locale and a primary locale, toggles for attachments,
 * branding and chat rating, and a chat-creation threshold made of an enabled flag, a count, a time
 * and a start time. It also holds application responses keyed by integer id and one options
 * object. Through ThemeController.DefaultThemeProvider it supplies the theme, and clear drops
 * everything at once.
 */
package com.synevik.library.repository.storage.local.settings

import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.models.remote.application.NApplicationResponse
import com.synevik.library.utils.theme_controller.ThemeController

interface SettingsRepository : ThemeController.DefaultThemeProvider {

    fun getChatsCreationThresholdCount(): Int

    fun setPrimaryLocale(locale: String)

    fun getApplication(id: Int): NApplicationResponse?

    fun isAttachmentsEnabled(): Boolean

    fun clear()

    fun isChatsCreationThresholdEnabled(): Boolean

    fun setChatsCreationThresholdEnabled(enabled: Boolean)

    fun getChatsCreationThresholdTimeStart(): Long

    fun getChatsCreationThresholdTime(): Long

    fun isChatRatingEnabled(): Boolean

    fun getLocale(): String

    fun setOptions(options: HCOptions?)

    fun setLocale(locale: String)

    fun isBrandingEnabled(): Boolean

    fun setBrandingEnabled(isEnabled: Boolean)

    fun setApplication(id: Int, attributes: NApplicationResponse?)

    fun getOptions(): HCOptions?

    fun getPrimaryLocale(): String

    fun setChatsCreationThresholdTime(millis: Long)

    /**
     * A null start time is accepted, so callers can reset the start without a separate method.
     */
    fun setChatsCreationThresholdTimeStart(millis: Long?)

    fun setAttachmentsEnabled(isEnabled: Boolean)

    fun setChatRatingEnabled(isEnabled: Boolean)

    fun setChatsCreationThresholdCount(count: Int)
}
