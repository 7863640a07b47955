package com.synevik.library.utils.extensions

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * The request could not reach the server (no connection, unknown host, timeout).
 */
fun Throwable.isNetworkError(): Boolean =
    this is UnknownHostException || this is ConnectException || this is SocketTimeoutException ||
        (this is IOException && cause?.isNetworkError() == true)

fun Throwable.isInterruptedError(): Boolean =
    this is InterruptedException || this is CancellationException ||
        (this is InterruptedIOException && this !is SocketTimeoutException)

/**
 * Writing a file failed because the device is full.
 */
fun Throwable.isNotEnoughStorageError(): Boolean =
    generateSequence(this) { it.cause }.any { it.message?.contains("ENOSPC") == true || it.message?.contains("No space left") == true }

/**
 * The knowledge base asks for its password.
 */
class PasswordRequiredException(cause: Throwable? = null) : Exception(cause)

/**
 * The knowledge base is closed to this customer.
 */
class AccessRestrictionException(cause: Throwable? = null) : Exception(cause)

/**
 * A knowledge-base answer of 401 means a password is needed, 403 that access is refused; other
 * errors stay as they are.
 */
fun Throwable.toKbAccessError(): Throwable = when ((this as? HttpException)?.code()) {
    401 -> PasswordRequiredException(this)
    403 -> AccessRestrictionException(this)
    else -> this
}

/**
 * The server no longer has the chat asked for.
 */
fun Throwable.isChatDeletedException(): Boolean = this is HttpException && code() == 404
