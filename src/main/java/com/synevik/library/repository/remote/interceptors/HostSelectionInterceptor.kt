package com.synevik.library.repository.remote.interceptors

import com.synevik.library.di.serverUrlOverride
import com.synevik.library.repository.storage.local.domain.DomainRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the organisation's own host: the stored domain goes in front of the
 * API host ("synevik.example" becomes "acme.synevik.example"). With the server set by the
 * synevik.server.url property, requests keep that host.
 */
class HostSelectionInterceptor(
    private val domainRepository: DomainRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val domain = domainRepository.get()
        if (domain.isNullOrBlank() || serverUrlOverride() != null) return chain.proceed(request)
        val host = request.url.host
        if (host.startsWith("$domain.")) return chain.proceed(request)
        val url = request.url.newBuilder().host("$domain.$host").build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
