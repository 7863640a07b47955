package com.synevik.library.repository.remote.interceptors

import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.storage.local.token.Token
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Signs each request with the customer's token. An expired token, or a 401 answer, is renewed
 * once with the refresh token; the request then goes out again with the new token.
 */
class TokenInterceptor(
    private val api: AuthApi,
    private val domainRepository: DomainRepository,
    private val customerRepository: CustomerRepository,
    private val secureRepository: SecureRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var token = secureRepository.getToken()
        if (token != null && token.isExpired()) {
            token = refresh() ?: token
        }
        val response = chain.proceed(chain.request().signed(token))
        if (response.code != 401 || token == null) return response

        val renewed = refresh() ?: return response
        response.close()
        return chain.proceed(chain.request().signed(renewed))
    }

    private fun Request.signed(token: Token?): Request =
        token?.let { newBuilder().header("Authorization", it.toString()).build() } ?: this

    @Synchronized
    private fun refresh(): Token? {
        val refreshToken = secureRepository.getRefreshToken() ?: return null
        val domain = domainRepository.get()
        val body = mapOf(
            "refreshToken" to refreshToken.token,
            "customerId" to customerRepository.userId?.toString()
        )
        val renewed = try {
            api.refreshToken(body).execute().body()
        } catch (e: Exception) {
            null
        } ?: return null
        val token = Token(domain, renewed.token, (renewed.expiresIn ?: 0L).toInt())
        secureRepository.saveToken(domain ?: return token, token)
        renewed.refreshToken?.let { secureRepository.saveRefreshToken(domain, Token(domain, it)) }
        return token
    }
}
