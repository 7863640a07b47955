/*
 * Stores tokens in SharedPreferences under keys made of a prefix plus a domain, with "last_user"
 * recording the domain of the latest save. Each read goes through "last_user", so getToken and
 * getRefreshToken return values only after some store has set it. Registration data is a separate
 * Gson-serialized entry. The current domain lives only in a field and is never written to
 * preferences.
 */
package com.synevik.library.repository.storage.local.token

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.synevik.library.repository.models.local.InitModel

internal class SpSecureRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson,
) : SecureRepository {

    /**
     * Exists only in memory, so it is null again for every new instance and is independent of the
     * persisted last user.
     */
    private var currentDomain: String? = null

    /**
     * Removes only the access token; the refresh token and the last-user marker stay. The elvis to
     * Unit keeps the return type Unit when no last user exists.
     */
    override fun removeLastUserToken() = getLastUser()?.let { removeToken(it) } ?: Unit

    override fun setCurrentDomain(domain: String?) {
        currentDomain = domain
    }

    override fun saveToken(domain: String, token: Token) = storeToken(domain, KEY_TOKEN, token)

    override fun getRegistrationData(): InitModel? {
        val serializedRegistrationData = prefs.getString(KEY_REGISTRATION_DATA, null)
        return serializedRegistrationData?.byteInputStream()?.bufferedReader()
            ?.let { JsonReader(it) }
            ?.let { gson.fromJson<InitModel>(it, InitModel::class.java) }
    }

    override fun saveRegistrationData(registrationData: InitModel?) {
        prefs.edit().putString(KEY_REGISTRATION_DATA, gson.toJson(registrationData)).apply()
    }

    override fun saveRefreshToken(domain: String?, token: Token) {
        // Without an explicit domain the refresh token goes to the last user, and if there is none
        // nothing is stored.
        val lastDomain = domain ?: getLastUser() ?: return
        storeToken(lastDomain, KEY_REFRESH_TOKEN, token)
    }

    override fun getToken(): Token? = readToken(KEY_TOKEN)

    override fun getRefreshToken(): Token? = readToken(KEY_REFRESH_TOKEN)

    override fun remove(domain: String?) {
        // If both are null, the string concatenation below targets keys such as "key_token_null",
        // so no real token is removed.
        val lastUser = domain ?: getLastUser()

        try {
            prefs
                .edit()
                .remove(KEY_LAST_USER)
                .remove(KEY_USER_INFO_EMAIL)
                .remove(KEY_TOKEN + lastUser)
                .remove(KEY_REFRESH_TOKEN + lastUser)
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCurrentDomain(): String? = currentDomain

    private fun storeToken(domain: String, key: String, token: Token) {
        // This mutates the caller's Token, so after saving its domain matches the key it was
        // stored under.
        if (token.domain.isNullOrBlank()) {
            token.domain = domain
        }

        prefs.edit {
            putString(key + domain, gson.toJson(token))
            // Every save also moves "last_user" to this domain, so later reads follow whichever
            // domain was saved most recently.
            putString(KEY_LAST_USER, domain)
        }
    }

    private fun readToken(key: String): Token? {
        // For the last user "example.com" and an access token, this reads the key
        // "key_token_example.com".
        val serializedToken = getLastUser()?.let { prefs.getString(key + it, null) }
        return serializedToken?.byteInputStream()?.bufferedReader()
            ?.let { JsonReader(it) }
            ?.let { gson.fromJson<Token>(it, Token::class.java) }
    }

    private fun getLastUser(): String? = prefs.getString(KEY_LAST_USER, null)

    /**
     * Public on the class but not part of SecureRepository, so callers holding the interface
     * cannot reach it.
     */
    fun removeToken(domain: String) = removeValue(domain, KEY_TOKEN)

    private fun removeValue(domain: String, key: String) {
        prefs.edit().remove(key + domain).apply()
    }

    companion object {
        private const val KEY_TOKEN = "key_token_"
        private const val KEY_REFRESH_TOKEN = "key_refresh_token_"
        private const val KEY_REGISTRATION_DATA = "registration_data"
        private const val KEY_USER_INFO_EMAIL = "user_email"
        private const val KEY_LAST_USER = "last_user"
    }
}
