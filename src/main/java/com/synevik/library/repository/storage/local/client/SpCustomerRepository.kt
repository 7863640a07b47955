/*
 * Persists customer and device state in SharedPreferences, reading and writing a key on every
 * property access, so nothing is cached here. The user object is stored as Gson JSON. Nullable
 * ints are saved as -1 and read back as null. Setting deviceId also updates a live flag, which
 * deviceState reports together with the id. Every write uses apply, so it is visible at once
 * through the same preferences but reaches disk asynchronously.
 */
package com.synevik.library.repository.storage.local.client

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.models.user.HCUser

@Suppress("MemberVisibilityCanBePrivate")
class SpCustomerRepository(
    private val sp: SharedPreferences,
    private val gson: Gson
) : CustomerRepository {

    /**
     * The non-forced path drops only the user and chat keys, so the device id and its live flag
     * survive; force clears every key in these preferences.
     */
    override fun clear(force: Boolean) {
        if (force) {
            sp.edit().clear().apply()
        } else {
            sp.edit()
                .remove(KEY_USER)
                .remove(KEY_USER_ID)
                .remove(KEY_USER_MODEL_ID)
                .remove(KEY_CHAT_SCREEN)
                .remove(KEY_LAST_CHAT_ID)
                .remove(KEY_LAST_CHAT_BROADCAST)
                .apply()
        }
    }

    override fun clearUserModelId() {
        userModelId = null
    }

    override val deviceState: Pair<Int, Boolean>
        get() {
            // Reads false when the flag was never written or was removed by the deviceId setter.
            val live = sp.getBoolean(DEVICE_ID_LIVE_INFO, false)
            return deviceId to live
        }

    override fun setDeviceState(live: Boolean) {
        sp.edit().putBoolean(DEVICE_ID_LIVE_INFO, live).apply()
    }

    override var user: HCUser?
        get() =
            sp.getString(KEY_USER, null)?.let { gson.fromJson(it, HCUser::class.java) }
        set(value) {
            // A null user is ignored rather than removed, so only clear() deletes a stored user.
            if (value != null) {
                sp.edit()
                    .putString(KEY_USER, gson.toJson(value))
                    .apply()
            }
        }

    /**
     * -1 marks no id, and any negative stored value reads back as null.
     */
    override var userId: Int?
        get() = sp.getInt(KEY_USER_ID, -1).let { if (it < 0) null else it }
        set(value) {
            sp.edit()
                .putInt(KEY_USER_ID, value ?: -1)
                .apply()
        }

    override var userModelId: String?
        get() = sp.getString(KEY_USER_MODEL_ID, null)
        set(value) {
            var newValue = value
            // Blank text such as "  " is treated like null, so the key is removed rather than
            // stored.
            if (newValue.isNullOrBlank()) newValue = null

            if (newValue != null) {
                sp.edit()
                    .putString(KEY_USER_MODEL_ID, newValue)
                    .apply()
            } else {
                sp.edit().remove(KEY_USER_MODEL_ID).apply()
            }
        }

    override var isLastChatBroadcast: Boolean
        get() = sp.getBoolean(KEY_LAST_CHAT_BROADCAST, false)
        set(value) {
            sp.edit()
                .putBoolean(KEY_LAST_CHAT_BROADCAST, value)
                .apply()
        }

    /**
     * SharedPreferences treats putString with null as removing the key.
     */
    override var chatScreen: String?
        get() = sp.getString(KEY_CHAT_SCREEN, null)
        set(value) {
            sp.edit()
                .putString(KEY_CHAT_SCREEN, value)
                .apply()
        }

    override var deviceId: Int
        get() = sp.getInt(KEY_DEVICE_ID, -1)
        set(value) {
            val editor = sp.edit()
            // Compares against the stored id before it is overwritten. Example: stored 5, set 7,
            // and the live flag becomes true; stored 5, set 5 again, and the flag is removed, so
            // it reads false; the first set, made while the stored value is -1, sets it to true.
            if (deviceId == -1 || deviceId != value) {
                editor.putBoolean(DEVICE_ID_LIVE_INFO, true)
            } else {
                editor.remove(DEVICE_ID_LIVE_INFO)
            }
            editor.putInt(KEY_DEVICE_ID, value)
                .apply()
        }

    /**
     * Uses the same -1-means-null convention as userId.
     */
    override var lastChatId: Int?
        get() = sp.getInt(KEY_LAST_CHAT_ID, -1).let { if (it < 0) null else it }
        set(value) {
            sp.edit()
                .putInt(KEY_LAST_CHAT_ID, value ?: -1)
                .apply()
        }

    /**
     * These strings are the keys on disk, so renaming one makes values already stored under the
     * old key unreachable.
     */
    companion object {
        const val KEY_USER = "user"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_MODEL_ID = "user_model_id"
        const val KEY_CHAT_SCREEN = "chat_screen"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_LAST_CHAT_ID = "last_chat"
        const val KEY_LAST_CHAT_BROADCAST = "last_chat_broadcast"
        const val DEVICE_ID_LIVE_INFO = "device_id_live_info"
    }
}
