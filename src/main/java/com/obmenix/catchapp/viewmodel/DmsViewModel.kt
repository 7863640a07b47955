/*
 * Holds the state a screen needs to list and manage DMS entries for one profile. The available and
 * connected lists are both switched from the current user's live data, so each is rebuilt whenever
 * that user changes. Connecting and disconnecting go through the repository and send a tracker
 * event after each success. Picked entries are relayed to observers as events. Entries saved
 * through updateLocal are remembered by id, so getDmsIds can report which ones changed while this
 * view model was alive.
 */
package com.obmenix.catchapp.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.entity.AvailableDmsEntity
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.dms.DmsLocation
import com.obmenix.catchapp.repository.DmsRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.util.Event
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DmsViewModel(val profileId: String) : ViewModel() {
    private val logTag = DmsViewModel::class.java.name

    /**
     * Ids of entries passed to updateLocal. It is a set, so saving the same entry twice records
     * its id once, and it lasts only as long as this view model.
     */
    private val dmsIds = HashSet<String>()

    init {
        Logger.logDebug(logTag, "constructor()")
    }

    private val dmsRepository: DmsRepository = ServiceLocator.getInstance().getDmsRepository()
    private val userRepository: UserRepository = ServiceLocator.getInstance().getUserRepository()
    private val currentUser: LiveData<UserEntity?> = userRepository.getUserLiveData()
    private val locale: String = ServiceLocator.getInstance().getLanguageCode()

    /**
     * A null user id is passed through to the repository when no user is loaded.
     */
    val availableDms = currentUser.switchMap {
        dmsRepository.getAvailableDms(it?.id, profileId)
    }
    /**
     * Unlike availableDms, this asserts that a user is present and scopes the list by the profile
     * id given to the constructor.
     */
    val connectedDms = currentUser.switchMap {
        dmsRepository.getUsersDmsLiveData(it!!, profileId)
    }


    private val dmsEvent = MutableLiveData<Event<DmsEntity>>()

    /**
     * Runs on the caller's thread and passes on its own profileId parameter, not the
     * constructor's. An IOException becomes an error result with code 23, and other exceptions
     * propagate to the caller.
     */
    fun connectDms(dms: AvailableDmsEntity?, params: Map<String, String>?, profileId: String?): Result<*> {
        Logger.logDebug(logTag, "connectDms()")
        try {
            val dmsResult = dmsRepository.connectDms(dms!!, params, profileId)
            // The tracking event is sent only after the repository call returns without throwing.
            ServiceLocator.getInstance().getTracker().trackEvent(
                    "update_settings",
                    Bundle().also {
                        it.putString("name", "interface_setup")
                        it.putString("interface_id", dms.dmsId)
                        it.putString("interface_name", dms.name)
                    })
            return dmsResult
        } catch (e: IOException) {
            Logger.logInfo(logTag, "connectDms() - error: ${e.message}")
            return Result.errorWithCode<Any>(23)!!
        }
    }

    /**
     * Returns false when the repository throws an IOException. After a success, the tracker event
     * clears the interface id and name by sending nulls.
     */
    suspend fun disconnectDms(dms: DmsEntity?): Boolean {
        Logger.logDebug(logTag, "disconnectDms()")
        try {
            val result = dmsRepository.disconnectDms(dms!!)
            ServiceLocator.getInstance().getTracker().trackEvent(
                    "update_settings",
                    Bundle().also {
                        it.putString("name", "interface_setup")
                        it.putString("interface_id", null)
                        it.putString("interface_name", null)
                    })
            return result
        } catch (e: IOException) {
            Logger.logInfo(logTag, "disconnectDms() - error: ${e.message}")
            return false
        }
    }

    suspend fun loadAvailableDms(): Result<List<DmsLocation>> = dmsRepository.dmsLocations()

    fun getDmsEvent(): LiveData<Event<DmsEntity>> = dmsEvent

    /**
     * Builds a new array on each call, so callers cannot change the stored set through it.
     */
    fun getDmsIds() : Array<String> = dmsIds.toTypedArray()

    /**
     * postValue may be called from any thread and delivers on the main thread. If it is called
     * twice before delivery, only the last entry reaches observers.
     */
    fun postDms(dms: DmsEntity) {
        dmsEvent.postValue(Event(dms))
    }

    /**
     * Records the id at once on the caller's thread, then writes the entry on the IO dispatcher.
     * The write is cancelled if the view model is cleared before it runs.
     */
    fun updateLocal(dms: DmsEntity) {
        Logger.logDebug(logTag, "updateLocal()")
        dmsIds.add(dms.dmsId)
        viewModelScope.launch(Dispatchers.IO) {
            dmsRepository.updateDms(dms)
        }
    }

    /**
     * Ignores modelClass and always builds a DmsViewModel, so it should be requested only for that
     * class.
     */
    class Factory(private val profileId: String) : ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>) : T{
            @Suppress("UNCHECKED_CAST")
            return DmsViewModel(profileId) as T
        }
    }
}
