/*
 * Contract for saving access and refresh tokens per domain, reading them back for the most
 * recently saved domain, keeping registration data, and tracking a current domain.
 */
package com.synevik.library.repository.storage.local.token

import com.synevik.library.repository.models.local.InitModel

interface SecureRepository {

    fun removeLastUserToken()

    fun saveToken(domain: String, token: Token)

    fun getRegistrationData(): InitModel?

    fun setCurrentDomain(domain: String?)

    fun saveRegistrationData(registrationData: InitModel?)

    fun saveRefreshToken(domain: String?, token: Token)

    fun getCurrentDomain(): String?

    fun getToken(): Token?

    fun getRefreshToken(): Token?

    fun remove(domain: String?)
}
