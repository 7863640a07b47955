/*
 * Persists every setting in one SharedPreferences file. Scalars are stored directly, while options
 * and per-id application responses are stored as Gson JSON strings. Writes use apply, so they
 * return before reaching disk. Reads substitute fixed defaults when a key is absent: "en" for both
 * locales, -1 for the threshold numbers, false for most toggles and true for chat rating. getTheme
 * is built on getOptions, so it depends on the stored options parsing successfully.
 */
package com.synevik.library.repository.storage.local.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.repository.models.remote.application.NApplicationResponse

internal class SpSettingsRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : SettingsRepository {

    override fun setLocale(locale: String) = prefs.edit().putString(KEY_KB_LOCALE, locale).apply()

    /**
     * When no locale is stored, getString returns the "en" default, and the elvis only turns the
     * platform type into a non-null String.
     */
    override fun getLocale(): String = prefs.getString(KEY_KB_LOCALE, "en") ?: ""

    override fun isChatsCreationThresholdEnabled(): Boolean =
        prefs.getBoolean(KEY_CHATS_CREATION_THRESHOLD_ENABLED, false)

    override fun isBrandingEnabled(): Boolean = prefs.getBoolean(KEY_BRANDING, false)

    override fun setPrimaryLocale(locale: String) =
        prefs.edit().putString(KEY_KB_PRIMARY_LOCALE, locale).apply()

    override fun isAttachmentsEnabled(): Boolean = prefs.getBoolean(KEY_ATTACHMENTS, false)

    /**
     * A result of -1 means no start time has been recorded, either never set or reset by passing
     * null to the setter.
     */
    override fun getChatsCreationThresholdTimeStart(): Long =
        prefs.getLong(KEY_CHATS_CREATION_THRESHOLD_TIME_START, -1)

    override fun setBrandingEnabled(isEnabled: Boolean) {
        prefs.edit().putBoolean(KEY_BRANDING, isEnabled).apply()
    }

    override fun setChatsCreationThresholdTime(millis: Long) =
        prefs.edit().putLong(KEY_CHATS_CREATION_THRESHOLD_TIME, millis).apply()

    /**
     * A result of -1 means no count has been saved.
     */
    override fun getChatsCreationThresholdCount(): Int =
        prefs.getInt(KEY_CHATS_CREATION_THRESHOLD_COUNT, -1)

    override fun setAttachmentsEnabled(isEnabled: Boolean) =
        prefs.edit().putBoolean(KEY_ATTACHMENTS, isEnabled).apply()

    override fun getChatsCreationThresholdTime(): Long =
        prefs.getLong(KEY_CHATS_CREATION_THRESHOLD_TIME, -1)

    override fun getPrimaryLocale(): String = prefs.getString(KEY_KB_PRIMARY_LOCALE, "en") ?: ""

    override fun setChatRatingEnabled(isEnabled: Boolean) =
        prefs.edit().putBoolean(KEY_CHAT_RATING, isEnabled).apply()

    override fun setChatsCreationThresholdCount(count: Int) =
        prefs.edit().putInt(KEY_CHATS_CREATION_THRESHOLD_COUNT, count).apply()

    override fun setChatsCreationThresholdTimeStart(millis: Long?) =
        prefs.edit().putLong(KEY_CHATS_CREATION_THRESHOLD_TIME_START, millis ?: -1).apply()

    /**
     * Unlike attachments and branding, chat rating counts as enabled until it is explicitly turned
     * off.
     */
    override fun isChatRatingEnabled(): Boolean = prefs.getBoolean(KEY_CHAT_RATING, true)

    override fun getApplication(id: Int): NApplicationResponse? {
        // Each id gets its own key by concatenation, for example id 7 reads "application7".
        val serializedApplication = prefs.getString(KEY_APPLICATION + id, null)
        return serializedApplication?.let { gson.fromJson(it, NApplicationResponse::class.java) }
    }

    override fun setChatsCreationThresholdEnabled(enabled: Boolean) =
        prefs.edit().putBoolean(KEY_CHATS_CREATION_THRESHOLD_ENABLED, enabled).apply()

    override fun setApplication(id: Int, attributes: NApplicationResponse?) =
        prefs.edit().putString(
            KEY_APPLICATION + id,
            attributes?.let { gson.toJson(it) }
        ).apply()

    /**
     * Falls back to a default-type theme both when no options are stored and when they fail to
     * parse.
     */
    override fun getTheme(): HCTheme =
        getOptions()?.theme ?: HCTheme.Builder(HCTheme.Type.DEFAULT).build()

    override fun setOptions(options: HCOptions?) {
        // A null argument leaves the previously stored options in place rather than clearing them.
        options ?: return
        prefs.edit().putString(KEY_OPTIONS_DATA, gson.toJson(options)).apply()
    }

    override fun getOptions(): HCOptions? {
        val serializedOptions = prefs.getString(KEY_OPTIONS_DATA, null)
        return try {
            // Gson returns null for a null string, so an absent key yields null without reaching
            // the catch.
            gson
                .fromJson(serializedOptions, HCOptions::class.java)
                ?.also { it.theme = it.theme }
                ?.also {
                    it.theme.invalidate()
                }
        } catch (e: Exception) {
            // Stored JSON that cannot be read back, for example after the options class changed
            // shape, is logged and treated as absent.
            e.printStackTrace()
            null
        }
    }

    /**
     * Clears every key in this preferences file, not only the keys listed below.
     */
    override fun clear() = prefs.edit().clear().apply()

    companion object {
        private const val KEY_OPTIONS_DATA = "options_data"
        private const val KEY_APPLICATION = "application"
        private const val KEY_KB_PRIMARY_LOCALE = "kb_locale_primary"
        private const val KEY_KB_LOCALE = "kb_locale"
        private const val KEY_ATTACHMENTS = "attachments"
        private const val KEY_BRANDING = "branding"
        private const val KEY_CHAT_RATING = "chat_rating"
        private const val KEY_CHATS_CREATION_THRESHOLD_ENABLED = "chats_creation_threshold_enabled"
        private const val KEY_CHATS_CREATION_THRESHOLD_COUNT = "chats_creation_threshold_count"
        private const val KEY_CHATS_CREATION_THRESHOLD_TIME = "chats_creation_threshold_time"
        private const val KEY_CHATS_CREATION_THRESHOLD_TIME_START =
            "chats_creation_threshold_time_start"
    }
}
