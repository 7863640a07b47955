/*
 * Builds what a LiveData emits for one user's backgrounds. It first emits the cached rows as
 * loading, then fetches the user's backgrounds from the API. Each background file is stored with
 * its downloaded local path, and the cache is read again so that success is emitted from the
 * database.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveDataScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.entity.BackgroundFileEntity
import com.obmenix.catchapp.network.model.Background

internal class UserBackgroundsLiveData(
    private val repository: BackgroundsRepository,
    private val userId: String,
    private val sourceId: String) {

    suspend operator fun invoke(scope: LiveDataScope<Result<List<BackgroundFileEntity>>>) {
        val tag = "NetworkBoundResource"

        suspend fun loadFromDb() = repository.backgroundsDao.previewBackgrounds()

        suspend fun saveCallResult(data: List<Background>?) {
            // Each Background becomes one entity per file. Downloads run one after another inside
            // map. A null body skips the insert.
            data?.flatMap { bg ->
                bg.backgroundFiles.map { file ->
                    BackgroundFileEntity(
                        sourceId,
                        bg,
                        file,
                        repository.downloadImage(file)
                    )
                }
            }?.let { repository.backgroundsDao.insert(it) }
        }

        val localData = loadFromDb()
        scope.emit(Result.loading(localData))
        try {
            val response = repository.apiService.getUserBackgrounds(userId)
            if (response.isSuccessful) {
                saveCallResult(response.body())
            }
            // A non-successful response still emits success with the existing cached rows. If the
            // reload gives null, nothing is emitted.
            loadFromDb()?.also { scope.emit(Result.success(it)) }
        } catch (exception: Throwable) {
            Logger.logInfo(tag, exception.toString())
            // The error carries the rows read before the network call, not anything inserted after
            // it.
            scope.emit(Result.error(localData, exception.toString()))
        }
    }
}
