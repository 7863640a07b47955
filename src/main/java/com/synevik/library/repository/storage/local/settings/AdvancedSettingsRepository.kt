package com.synevik.library.repository.storage.local.settings

/**
 * Settings that the server turns on per application.
 */
interface AdvancedSettingsRepository {

    fun isReadReceiptsEnabled(): Boolean

    fun setReadReceiptsEnabled(enabled: Boolean)
}
