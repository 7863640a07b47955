/*
 * Supplies a screen with one profile's importers and runs the connect, disconnect, save and update
 * actions for them. Two LiveData streams, the profile's available importers and the current user's
 * connected importers, feed ImporterMediatorLiveData, which merges them into the single Result
 * exposed as importers. The callback-based actions run on Dispatchers.IO inside viewModelScope and
 * switch to the main thread before reporting. Factory exists because the constructor needs the
 * profile id.
 */
package com.obmenix.catchapp.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity
import com.obmenix.catchapp.db.relation.ImporterWithFields
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.ImporterRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.viewmodel.custom.Importers
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImporterViewModel(private val profileId: String) : ViewModel() {
    private val importerRepository: ImporterRepository =
        ServiceLocator.instance.importerRepository
    private val userRepository: UserRepository =
        ServiceLocator.instance.userRepository

    /**
     * distinctUntilChanged keeps the mediator from recomputing when the repository re-emits a
     * result equal to the previous one.
     */
    private val availableImporters = importerRepository.getAllImporters(profileId, true).distinctUntilChanged()

    private val connectedImporters =
        userRepository.getUserLiveData()
                .switchMap<UserEntity?, Result<List<ConnectedImporterEntity>>> {
                    // switchMap swaps in a new connected-importer query whenever the user emission
                    // changes. A null user gives no query, and the last result stays.
                    it?.let { user -> importerRepository.getConnectedImporters(user.id, profileId) }
                }
                .distinctUntilChanged()

    /**
     * Built once per ViewModel, so every observer of importers shares one merged stream.
     */
    private val importersLiveData = ImporterMediatorLiveData(availableImporters, connectedImporters)

    val importers: LiveData<Result<Importers?>?>
        get() = importersLiveData

    /**
     * The user is read directly, not from the LiveData. With no user it returns a success carrying
     * null and never reaches the repository.
     */
    suspend fun connectImporter(importerId: String, config: Map<String, Any>): Result<*> {
        val user = userRepository.getUserBlocking()
        return if (user == null) Result.success<Any?>(null)
        else importerRepository.connectImporter(user.id, profileId, importerId, config)
    }

    fun disconnectImporter(
        importer: ConnectedImporterEntity?,
        callback: ResultCallback<*>?
    ) {
        // Only IOException is caught. A null importer makes the !! throw before any callback runs.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = importerRepository.disconnectImporter(importer!!)
                withContext(Dispatchers.Main) {
                    // A true result becomes success(true). A false result becomes an error with
                    // code 1 and no message.
                    callback?.onResult(
                        if (result) Result.success(result) else Result.errorWithCode(
                            1
                        )
                    )
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    callback?.onResult(
                        Result.errorMessage<Any>(
                            e.message
                        )
                    )
                }
            }
        }
    }

    /**
     * There is no callback. The analytics event is sent only after insertImporter returns, and a
     * null importer puts a null id and name into the bundle.
     */
    fun saveImporter(importer: ConnectedImporterEntity?) {
        viewModelScope.launch(Dispatchers.IO) {
            importerRepository.insertImporter(importer)
            ServiceLocator.instance.tracker.trackEvent(
                "update_settings", Bundle().apply {
                    putString("name", "importer_setup")
                    putString("importer_id", importer?.importerId)
                    putString("importer_name", importer?.name)
                }
            )
        }
    }

    fun updateImporter(
        importer: ConnectedImporterEntity?,
        callback: ResultCallback<*>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = importerRepository.updateImporter(importer!!)
                withContext(Dispatchers.Main) {
                    // Re-wraps the repository result by its type: 1 passes the data through as
                    // success, -1 keeps the code and message, and any other type is reported as
                    // loading.
                    when (result.type) {
                        1 -> callback?.onResult(Result.success(result.data))
                        -1 -> callback?.onResult(
                            Result.errorWithCodeMessage<Any>(
                                result.errorCode,
                                result.message
                            )
                        )
                        else -> callback?.onResult(Result.loading<Any>())
                    }
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    callback?.onResult(
                        Result.errorMessage<Any>(
                            e.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Ignores modelClass and always builds ImporterViewModel, so the unchecked cast holds only
     * when that class is requested.
     */
    class Factory(private val profileId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ImporterViewModel(profileId) as T
        }
    }

    // Emits a combined result once both the available and the connected importers have loaded.
    class ImporterMediatorLiveData(
        availableImporters: LiveData<Result<List<ImporterWithFields>>>,
        connectedImporters: LiveData<Result<List<ConnectedImporterEntity>>>
    ) : MediatorLiveData<Result<Importers?>?>() {
        /**
         * Both handlers use the same order. Success needs type 1 on both sides; otherwise the
         * emitting source's error wins, then the other source's error, and anything else is
         * loading. The other source's value is read directly and counts as loading until it has
         * emitted.
         */
        init {
            addSource(availableImporters) {
                // Example: available importers arrive with type 1 while connected importers have
                // not emitted yet, so the mediator emits loading. The later connected emission
                // triggers the second handler, which produces the combined success.
                val cachedConnectedImporters = connectedImporters.value ?: Result.loading<List<ConnectedImporterEntity>>()
                val importers: Result<Importers?> = if (cachedConnectedImporters.type == 1 &&
                        it!!.type == 1) {
                    Result.success(
                        Importers(
                            if (cachedConnectedImporters.data != null) cachedConnectedImporters.data else ArrayList<ConnectedImporterEntity>(),
                            if (it.data != null) it.data else ArrayList<ImporterWithFields>()
                        )
                    )
                } else if (it!!.type == -1) {
                    Result.errorWithCodeMessage(it.errorCode, it.message)
                } else if (cachedConnectedImporters.type == -1) {
                    Result.errorWithCodeMessage(
                        cachedConnectedImporters.errorCode,
                        cachedConnectedImporters.message
                    )
                } else Result.loading()

                // Sources are observed only while the mediator has active observers, so merges
                // happen only then.
                value = importers

            }
            // Mirrors the handler above with the two sources' roles swapped, so whichever source
            // arrives last completes the merge.
            addSource(connectedImporters) {
                val cachedAvailableImporters = availableImporters.value ?: Result.loading<List<ImporterWithFields>>()
                val importers: Result<Importers?> = if (cachedAvailableImporters.type == 1 &&
                    it!!.type == 1) {

                    Result.success(
                        Importers(
                            if (it.data != null) it.data else ArrayList<ConnectedImporterEntity>(),
                            if (cachedAvailableImporters.data != null) cachedAvailableImporters.data else ArrayList<ImporterWithFields>()
                        )
                    )

                } else if (it!!.type == -1) {
                    Result.errorWithCodeMessage(it.errorCode, it.message)
                } else if (cachedAvailableImporters.type == -1) {
                    Result.errorWithCodeMessage(
                        cachedAvailableImporters.errorCode,
                        cachedAvailableImporters.message
                    )
                } else {
                    Result.loading()
                }
                value = importers
            }
        }
    }
}
