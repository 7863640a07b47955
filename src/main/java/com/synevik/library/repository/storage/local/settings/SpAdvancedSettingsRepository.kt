package com.synevik.library.repository.storage.local.settings

import android.content.SharedPreferences
import com.google.gson.Gson

internal class SpAdvancedSettingsRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : AdvancedSettingsRepository {

    override fun isReadReceiptsEnabled(): Boolean = prefs.getBoolean(KEY_READ_RECEIPTS, true)

    override fun setReadReceiptsEnabled(enabled: Boolean) =
        prefs.edit().putBoolean(KEY_READ_RECEIPTS, enabled).apply()

    companion object {
        private const val KEY_READ_RECEIPTS = "read_receipts"
    }
}
