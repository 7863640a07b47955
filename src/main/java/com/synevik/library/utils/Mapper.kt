package com.synevik.library.utils

/**
 * Turns one model into another.
 */
interface Mapper<F, T> {
    suspend fun map(from: F): T
}
