/*
 * Holds the marker being added or edited as LiveData. At creation it loads the stored row for the
 * passed marker's localId, or builds a fresh marker when there is none. The next button's state is
 * derived from the marker's type and title. Saving inserts locally when the marker has no serverId
 * and otherwise updates through the repository. Deleting goes through the repository and then
 * clears the LiveData.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.MarkerEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.MarkersRepository
import com.obmenix.catchapp.repository.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class AddMarkerViewModel(
    private val userId: String,
    private val vehicleId: String,
    private val position: Int,
    marker: MarkerEntity?
) : ViewModel() {
    private val markersRepository: MarkersRepository
    private val database: CatchPhotoDatabase

    init {
        markersRepository = ServiceLocator.instance.markersRepository
        database = ServiceLocator.instance.database
    }

    private val mutableMarkerLiveData = MutableLiveData<MarkerEntity?>()
    val markerLiveData: LiveData<MarkerEntity?>
        get() = mutableMarkerLiveData

    /**
     * True only when both markerType and title are non-empty; a null marker gives false.
     */
    val nextEnabledLiveData = markerLiveData.map { markerEntity ->
        !markerEntity?.markerType.isNullOrEmpty() && !markerEntity?.title.isNullOrEmpty()
    }

    init {
        // Values are posted, so observers get the first marker asynchronously, not during
        // construction.
        viewModelScope.launch() {
            if (marker == null) {
                createNewMarker().let {
                    Logger.logDebug(this::class.simpleName, it.toString())
                    mutableMarkerLiveData.postValue(it)
                }
                return@launch
            }

            // The stored row wins over the passed object, which only supplies localId.
            database.markersDao().getMarker(marker.localId).let {

                if (it == null) {
                    createNewMarker().let {
                        Logger.logDebug(this::class.simpleName, it.toString())
                        mutableMarkerLiveData.postValue(it)
                    }
                    // Leaves the let so the missing row is neither logged nor posted.
                    return@let
                }

                it.let {
                    Logger.logDebug(this::class.simpleName, it.toString())
                    mutableMarkerLiveData.postValue(it)
                }

            }
        }
    }

    private fun createNewMarker(): MarkerEntity {
        // Each new marker gets a random UUID plus the ids, position and 0.5f values.
        return MarkerEntity.createNew(UUID.randomUUID().toString(), userId, vehicleId, position, 0.5f, 0.5f)
    }

    fun deleteMarker() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the current value; if none has been posted yet, nothing is deleted.
            markerLiveData.value?.let {
                markersRepository.deleteMarker(it.imageId, it)
                mutableMarkerLiveData.postValue(null)
            }
        }
    }

    suspend fun saveMarker(marker: MarkerEntity): Result<MarkerEntity> {
        // Markers without a serverId are only inserted locally, and the result is always success.
        if (marker.serverId == null) {
            val entity = marker.copy(
                imageStatus = ImageStatus.DEFAULT.value
            )
            database.markersDao().addMarker(entity)
            mutableMarkerLiveData.postValue(entity)
            return Result.success(entity)
        }

        // Both save paths reset imageStatus to DEFAULT before storing.
        val entity = marker.copy(
            imageStatus = ImageStatus.DEFAULT.value
        )
        val result = markersRepository.updateMarkerForImage(entity)

        // Only a result type of 1 updates the LiveData and returns success; a failed update is
        // returned as it is.
        if (result.type == 1) {
            mutableMarkerLiveData.postValue(entity)
            return Result.success(entity)
        }

        return result
    }

    fun setMarker(marker: MarkerEntity) {
        // Posting also recomputes nextEnabledLiveData for observers.
        mutableMarkerLiveData.postValue(marker)
    }
}
