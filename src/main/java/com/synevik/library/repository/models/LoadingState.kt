package com.synevik.library.repository.models

/**
 * A request's progress as a screen shows it; the tag names the request.
 */
sealed class LoadingState<out T> {

    class Loading(val tag: String? = null) : LoadingState<Nothing>()

    class Loaded<T>(val data: T, val tag: String? = null) : LoadingState<T>()

    class Error(val tag: String? = null, val message: String? = null) : LoadingState<Nothing>()
}
