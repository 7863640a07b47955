/*
 * Bearer token with a lifetime in seconds; isExpired compares whole elapsed seconds against
 * expiresIn.
 */
package com.synevik.library.repository.storage.local.token

data class Token(
    var domain: String? = null,
    val token: String,
    private var expiresIn: Int = 0,
    private val createdAt: Long = System.currentTimeMillis()
) {
    override fun toString(): String = "Bearer $token"

    fun isExpired() = ((System.currentTimeMillis() - createdAt) / 1000) > expiresIn
}
