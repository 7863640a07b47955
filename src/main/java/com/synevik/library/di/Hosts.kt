package com.synevik.library.di

/**
 * System property that points every chat host (REST, knowledge base, bot gateway, socket) at one
 * server, for example "http://127.0.0.1:8089". Unset, the hosts below are used.
 */
const val SERVER_URL_PROPERTY = "synevik.server.url"

internal fun serverUrlOverride(): String? =
    System.getProperty(SERVER_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.trimEnd('/')

fun getSynevikDomain(): String = mainDomain

/**
 * REST and knowledge-base calls go to the organisation's own host, "<domain>.synevik.<main
 * domain>" (HostSelectionInterceptor puts the domain in front of this host).
 */
internal fun apiUrl(): String = (serverUrlOverride() ?: "https://synevik.${getSynevikDomain()}") + "/api/"

internal fun kbApiUrl(): String = (serverUrlOverride() ?: "https://synevik.${getSynevikDomain()}") + "/kb/"

internal fun botApiUrl(): String = (serverUrlOverride() ?: gatewayUrl) + "/bot/"
