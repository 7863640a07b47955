/*
 * Backs a vehicle list screen whose contents follow a search query. Each new query value in
 * searchQuery makes the repository build a fresh VehiclesResult, and both the vehicle list and its
 * count are switched from that one result, so they change together. The boundary callback receives
 * the same query LiveData and a private coroutine scope, and search and refresh both end by
 * calling its reload. The remaining operations pass straight to repositories: some block the
 * calling thread with runBlocking, some launch in viewModelScope and some are suspend functions.
 */
package com.obmenix.catchapp.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.adapter.vehicle.VehiclesBoundaryCallback
import com.obmenix.catchapp.adapter.vehicle.VehiclesResult
import com.obmenix.catchapp.db.entity.ProfileGroup
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.relation.VehicleUncompleted
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.util.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Response

class VehiclesViewModel : ViewModel() {

    private val logTag = VehiclesViewModel::class.java.name
    private val vehiclesRepository = ServiceLocator.getInstance().getVehiclesRepository()
    private val profilesRepository = ServiceLocator.getInstance().getProfilesRepository()
    private val dmsRepository = ServiceLocator.getInstance().getDmsRepository()

    private val userRepository = ServiceLocator.getInstance().getUserRepository()
    private val searchQuery = MutableLiveData<String>()
    private val apiService = ServiceLocator.getInstance().getApiService()
    private val database = ServiceLocator.getInstance().getDatabase()
    val user = userRepository.getUserLiveData().distinctUntilChanged()

    private val defaultProfile = userRepository.getUserAndSettingsLiveData("DEFAULT_PROFILE_ID")

    /**
     * The SupervisorJob keeps one failing child from cancelling the others. This scope is shared
     * with the boundary callback and the repository and, unlike viewModelScope, is only cancelled
     * in onCleared.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The callback gets the searchQuery LiveData itself rather than a copied string, which is why
     * search must set the query before it calls reload.
     */
    private val boundaryCallback = VehiclesBoundaryCallback(apiService, scope, database, searchQuery)

        /**
         * Each new query value yields a new VehiclesResult, and switchMap stops observing the
         * result built for the previous query.
         */
        private val searchResult = searchQuery.switchMap { search ->
            vehiclesRepository.getVehicles(search, boundaryCallback, scope)
        }
    /**
     * vehiclesList and vehiclesState both read the same searchResult, so a new query switches the
     * list and its count at the same moment.
     */
    val vehiclesList = searchResult.switchMap { it.getVehicles() }
    val vehiclesState = searchResult.switchMap { t: VehiclesResult -> t.getCount() }
    private val newVehiclesEvent = MutableLiveData<Event<Any?>>()

    suspend fun loadDmsVehicles() = dmsRepository.getUsersDmsList()

    /**
     * Blocks the caller until the delete finishes. The tracking event is sent only after the
     * repository call returns, and it lists the ids taken from the map's values, not from its
     * keys.
     */
    fun deleteVehicles(selectedVehicles: MutableMap<String, VehicleEntity>): Result<List<VehicleEntity>> {
        return runBlocking {
            val result = vehiclesRepository.deleteVehicles(selectedVehicles)
            val bundle = Bundle()
            bundle.putString("name", "delete_vehicles")
            bundle.putStringArray("vehicle_ids", selectedVehicles.entries.map { it.value.id }.toTypedArray())
            Trackers.actionTracker.send(bundle)
            return@runBlocking result
        }
    }

    fun getNotCompletedVehicles(vehicles: List<String>): List<VehicleUncompleted> {
        return runBlocking {
            vehiclesRepository.getNotCompletedVehicles(vehicles)
        }
    }

    fun getVehicleResults(): LiveData<Boolean> {
        return boundaryCallback.getLoading()
    }

    /**
     * Each call launches one more count request but always returns the same LiveData. A value is
     * posted only when result.type is 1, so other result types leave observers unchanged.
     */
    fun loadNewVehiclesCount(): LiveData<Event<Any?>> {
        viewModelScope.launch {
            val result = dmsRepository.getNewVehicleCount()
            if (result.type == 1) {
                newVehiclesEvent.postValue(Event(result.data))
            }
        }
        return newVehiclesEvent
    }

    fun loadProfileGroups(): List<ProfileGroup> {
        return runBlocking {
            profilesRepository.getProfileGroups()
        }
    }


    fun refresh() {
        boundaryCallback.reload()
    }

    /**
     * viewModelScope is cancelled automatically, but the private scope is not, so it must be
     * cancelled here to stop the boundary callback's work.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * Runs after the property initializers above, so searchResult already exists. Posting an empty
     * query gives switchMap a first value, which loads the unfiltered list once an observer is
     * attached.
     */
    init {
        searchQuery.postValue("")
        viewModelScope.launch(Dispatchers.Default) {
            vehiclesRepository.deleteVehiclesDeletedOnServer()
        }
    }

    fun search(vin: String) {
        Logger.logDebug(logTag, "search() - vin: $vin")
        // The query is set before the reload, so the first request carries it.
        searchQuery.value = vin
        boundaryCallback.reload()
    }

    suspend fun updateVehicleStatus(
        vehicles: List<String>,
        updateVehicleStatus: Boolean
    ): List<String> {
        return vehiclesRepository.setUploadingStatus(vehicles, updateVehicleStatus)
    }

    /**
     * A callback version of updateVehicleStatus. A null callback is allowed, and the ids that are
     * returned reach the callback wrapped in Result.success.
     */
    fun setVehiclesUploading(
        vehicles: List<String>,
        updateVehicleStatus: Boolean,
        callback: ResultCallback<List<String>>?
    ) {
        viewModelScope.launch {
            val result = vehiclesRepository.setUploadingStatus(vehicles, updateVehicleStatus)
            callback?.onResult(Result.success(result))
        }
    }

    /**
     * The edit_vin tracking event is sent after the update returns, whatever the response says,
     * and it records the new VIN and the vehicle id.
     */
    suspend fun updateVehicle(
        vehicle: VehicleEntity,
        newVin: String
    ): Response<*> {
        val changes = mapOf("vin" to newVin)
        val result = vehiclesRepository.updateVehicle(vehicle, changes)
        Trackers.actionTracker.send(
                        Bundle().apply {
            putString("name", "edit_vin")
            putString("vin", newVin)
            putString("vehicle_id", vehicle.id)
                        }

        )
        return result
    }
}
