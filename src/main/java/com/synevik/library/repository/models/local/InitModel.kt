package com.synevik.library.repository.models.local

/**
 * The application the library is registered under: its id and its organisation's domain.
 */
data class InitModel(
    val id: Int,
    val domain: String
)
