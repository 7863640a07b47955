package com.synevik.library.utils.extensions

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException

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
