/*
 * Contract for reading and replacing one nullable domain string.
 */
package com.synevik.library.repository.storage.local.domain

interface DomainRepository {
    fun get(): String?
    fun setDomain(domain: String?)
}
