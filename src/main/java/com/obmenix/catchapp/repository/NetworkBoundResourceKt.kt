/*
 * Builds a LiveData that reads the database, optionally fetches and saves network data, then emits
 * what the database holds, or an error carrying the cached data.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.obmenix.catchapp.Logger

fun <T> networkBoundResource(
    loadFromDb: suspend () -> T?,
    shouldFetch: (T?) -> Boolean = { true },
    createCall: suspend () -> T,
    saveCallResult: suspend (T) -> Unit,
): LiveData<Result<T>> = liveData {

    val TAG = "NetworkBoundResource"

    val dbData = loadFromDb()
    if (shouldFetch(dbData)) {
        emit(Result.loading(dbData))
        try {
            saveCallResult(createCall())
            // Success comes from a fresh database read, not the call result; a null read emits
            // nothing after loading.
            loadFromDb()?.let { emit(Result.success(it)) }
        } catch (throwable: Throwable) {
            Logger.logInfo(TAG, throwable.toString())
            emit(Result.error(dbData, throwable.toString()))
        }
    } else {
        loadFromDb()?.let { emit(Result.success(it)) }
    }
}
