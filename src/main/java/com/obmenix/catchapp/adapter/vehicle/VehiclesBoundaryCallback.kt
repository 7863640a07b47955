/*
 * Fills the local Room database with vehicles fetched page by page from the server whenever a
 * paged list of VehicleWithFile reaches a boundary. The three paging callbacks and reload all lead
 * into requestAndSaveData, which runs the request in a coroutine on the given scope and writes the
 * result through the vehicle DAO. The shared fields requestInProgress, lastRequestedPage and
 * lastPageSize decide whether a new page is requested and which one. Observers see progress
 * through getLoading and failures through getErrors.
 */
package com.obmenix.catchapp.adapter.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.VehiclePresetEntity
import com.obmenix.catchapp.db.relation.VehicleWithFile
import com.obmenix.catchapp.network.model.vehicle.Vehicle
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.util.Event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.Response

class VehiclesBoundaryCallback(
    private val apiService: ApiService,
    private val scope: CoroutineScope,
    private val database: CatchPhotoDatabase,
    private val query: LiveData<String?>
) : PagedList.BoundaryCallback<VehicleWithFile>() {

    companion object {
        private val TAG = VehiclesBoundaryCallback::class.java.name
    }

    private val pageSize = 10

    init { Logger.logDebug(TAG, "constructor()") }

    private val userDao = database.userDao()
    private val vehicleDao = database.vehicleDao()
    private val presetDao = database.presetDao()

    /**
     * Set before the coroutine starts and cleared in its finally block, so a call made while a
     * request runs returns at once.
     */
    private var requestInProgress = false
    private var reloadPending = false
    /**
     * A value of 0 means nothing has been requested yet. The first trigger sets it to 1, so the
     * first request asks for page 1, and each successful response moves it on by one.
     */
    private var lastRequestedPage = 0
    /**
     * Starts equal to pageSize so the first request passes the full-page check. A response of,
     * say, 7 vehicles stops all further requests until reload resets it.
     */
    private var lastPageSize = pageSize

    private val errors = MutableLiveData<Event<String>>()
    fun getErrors(): LiveData<Event<String>> { return errors }

    private val loading = MutableLiveData<Boolean>()
    fun getLoading(): LiveData<Boolean> { return loading }

    /**
     * Does nothing while a request runs or after a short page. On a null user it stores nothing
     * and posts no error.
     */
    private fun requestAndSaveData() {
        if (requestInProgress) return
        // Only ask for another page while the previous one came back exactly full
        if (lastPageSize != pageSize) return
        Logger.logDebug(TAG, "requestAndSaveData() - lastRequestedPage: $lastRequestedPage")

        requestInProgress = true

        loading.postValue(true)
        scope.launch {
            try {
                val user = userDao.userBlocking()
                user?.let {
                    val presets = presetDao.getAllPresets(it.id, "DEFAULT_PROFILE_ID")
                    val localVehicles = mutableListOf<VehicleEntity>()
                    val localPresetVehicles = mutableListOf<VehiclePresetEntity>()
                    // A null or empty query is sent as a single null element in the vararg.
                    val response: Response<List<Vehicle>> = if (!query.value.isNullOrEmpty()) {
                        apiService.getVehicles(it.id, lastRequestedPage, pageSize, true, false, *arrayOf(query.value))
                    } else {
                        apiService.getVehicles(it.id, lastRequestedPage, pageSize, true, false, *arrayOf(null))
                    }

                    // A successful response with a null body stores nothing, posts no error and
                    // leaves the page number unchanged.
                    if (response.isSuccessful && response.body() != null) {
                        lastRequestedPage += 1
                        val vehicles = response.body()
                        // Counts every vehicle the server returned, including ones dropped below,
                        // so filtering alone never ends paging.
                        lastPageSize = vehicles?.size ?: 0
                        vehicles?.forEach { vehicle ->
                            try {
                                val presetId = vehicle.vehicleInfo?.presetId
                                // A vehicle is kept only when its presetId matches one of the
                                // user's presets. Both entity lists grow together, so their
                                // entries stay paired by position.
                                val preset = presetId?.let { vehiclePreset ->
                                    presets.firstOrNull { it?.id == vehiclePreset }?.let {
                                        VehiclePresetEntity(
                                            vehicle.userId, vehicle.vehicleId, vehiclePreset, it.name
                                        )
                                    }
                                }
                                preset?.let {
                                    localVehicles.add(VehicleEntity(vehicle))
                                    localPresetVehicles.add(it)
                                }
                            } catch (error: Exception) {
                                Logger.logInfo(TAG, "Error converting server vehicle to local vehicle object: ${error.message}")
                            }
                        }
                        vehicleDao.insertVehiclesWithFiles(it.id, localVehicles, localPresetVehicles)
                    } else if (!response.isSuccessful) {
                        errors.postValue(Event(response.message()))
                    }
                }
            } catch (error: Exception) {
                Logger.logInfo(TAG, "onZeroItemsLoaded() - PAGE: $lastRequestedPage - error: $error ")
                errors.postValue(Event(error.message ?: ""))
            } finally {
                requestInProgress = false
                loading.postValue(false)
                if (reloadPending) {
                    reloadPending = false
                    reload()
                }
            }
        }
    }

    override fun onZeroItemsLoaded() {
        Logger.logDebug(TAG, "onZeroItemsLoaded()")
        // Fires only before any page was requested, so an empty result after a finished request
        // does not re-request page 1.
        if (lastRequestedPage == 0) {
            lastRequestedPage += 1
            requestAndSaveData()
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: VehicleWithFile) {
        Logger.logDebug(TAG, "onItemAtEndLoaded()")
        // No page guard here. The full-page check in requestAndSaveData is what stops paging at
        // the end.
        requestAndSaveData()
    }

    override fun onItemAtFrontLoaded(itemAtFront: VehicleWithFile) {
        Logger.logDebug(TAG, "onItemAtFrontLoaded()")
        if (lastRequestedPage == 0) {
            lastRequestedPage += 1
            requestAndSaveData()
        }
    }

    /**
     * Restarts from page 1 as if the last page was full, so a new query asks the server again; a
     * request in progress defers it until that request ends.
     */
    fun reload() {
        if (requestInProgress) {
            reloadPending = true
            return
        }
        lastRequestedPage = 1
        lastPageSize = pageSize
        requestAndSaveData()
    }

}
