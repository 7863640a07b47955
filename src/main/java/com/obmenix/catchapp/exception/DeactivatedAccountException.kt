/*
 * Wraps a message and optional cause in an IOException subtype that callers can catch on its own.
 */
package com.obmenix.catchapp.exception

import java.io.IOException

class DeactivatedAccountException(
    override val message: String?,
    throwable: Throwable?
) : IOException(message, throwable)
