/*
 * Blocks the calling thread until the suspend block finishes, then returns its result.
 */
package com.obmenix.catchapp.util

import kotlinx.coroutines.runBlocking

object Kt {
    fun <T> runSuspend(block: suspend () -> T): T = runBlocking {
        block()
    }
}
