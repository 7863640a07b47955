/*
 * Keeps the domain under a single SharedPreferences key: setDomain writes asynchronously through
 * apply, where a null value removes the key, and get returns null until one is saved.
 */
package com.synevik.library.repository.storage.local.domain

import android.content.SharedPreferences

internal class SpDomainRepository(private val prefs: SharedPreferences) : DomainRepository {
    override fun setDomain(domain: String?) = prefs.edit().putString(KEY_DOMAIN, domain).apply()

    override fun get(): String? = prefs.getString(KEY_DOMAIN, null)

    companion object {
        private const val KEY_DOMAIN = "domain"
    }
}
