/*
 * Holds the state for a video recording screen bound to one user, vehicle and profile. The
 * vehicle's preset LiveData drives which targets and videos are observed, so a preset change
 * re-queries the video list through switchMap. A recording flag is mirrored into LiveData events
 * for observers, and repository writes run on the IO dispatcher inside viewModelScope, with
 * results from background work handed to callbacks on Main. The videos repository is closed when
 * the model is cleared, so it must not be used afterwards.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.VideoEntity
import com.obmenix.catchapp.db.relation.TargetAndVideo
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.repository.VideosRepository
import com.obmenix.catchapp.util.Event
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoRecordingViewModel(
    val userId: String,
    val vehicleId: String,
    val profileId: String
) : ViewModel() {

    var selectedIndex = 0

    private val videosRepository: VideosRepository = ServiceLocator.instance.videosRepository
    private val vehiclesRepository: VehiclesRepository = ServiceLocator.instance.vehiclesRepository
    private val cameraPresetRepository: CameraPresetRepository =
        ServiceLocator.instance.cameraPresetRepository

    private var recording = false
    private var vehicle: VehicleEntity? = null

    /**
     * Seeded with an event carrying the initial false flag, so observers receive a value as soon
     * as they subscribe.
     */
    private val recordingEvent: MutableLiveData<Event<Boolean>> = MutableLiveData(Event(recording))

    val vehiclePresets = vehiclesRepository.getVehiclePresetLiveData(userId, vehicleId)
    /**
     * Each new preset emission replaces the observed source; a null preset passes a null presetId
     * to the repository. The cast widens the list type to nullable.
     */
    @Suppress("UNCHECKED_CAST")
    val targetsAndVideos = vehiclePresets.switchMap { it ->
        videosRepository.observeTargetsAndVideos(userId, profileId, it?.presetId, vehicleId) as LiveData<List<TargetAndVideo>?>
    }

    fun isRecording() = recording

    val recordingEvents: LiveData<Event<Boolean>> = recordingEvent

    fun deletePreviousVideo(video: VideoEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            videosRepository.deleteVideo(video)
        }
    }

    fun getVehicle(callback: ResultCallback<*>) {
        // After the first load the vehicle is cached and the callback runs synchronously on the
        // caller's thread; if the repository returns null, nothing is cached and the next call
        // loads again.
        if (vehicle != null) {
            callback.onResult(Result.success<Any>(vehicle!!))
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                vehicle = vehiclesRepository.getVehicle(vehicleId = vehicleId)
                withContext(Dispatchers.Main) {
                    callback.onResult(Result.success<Any?>(vehicle))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        videosRepository.close()
    }

    fun startRecording() {
        this.recording = true
        // postValue lets these be called from any thread; the flag itself is updated immediately,
        // before observers see the event.
        recordingEvent.postValue(Event(recording))
    }

    fun stopRecording() {
        this.recording = false
        recordingEvent.postValue(Event(recording))
    }

    fun updateVehiclePreset(
        vehicle: VehicleEntity?,
        presetEntity: CameraPresetEntity,
        callback: ResultCallback<*>?
    ) {
        // Loading is reported before the background sync; only IOException becomes an error
        // result, so other exceptions escape the coroutine and no final callback is made.
        callback?.onResult(Result.loading<Any>())
        viewModelScope.launch(context = Dispatchers.IO) {
            try {
                cameraPresetRepository.syncVehiclePreset(
                    vehiclesRepository,
                    vehicle,
                    presetEntity.id
                )

                // The videos recorded for the previous preset no longer apply
                targetsAndVideos.value?.filterNotNull()?.forEach {
                    // The list is read from targetsAndVideos.value off the main thread, so it is
                    // the last value delivered while observed; if it was never observed it is null
                    // and nothing is deleted. Each row is rebuilt as a VideoEntity from its
                    // target, vehicle id, name and local path.
                    videosRepository.deleteVideo(
                        VideoEntity(
                            it.target,
                            it.vehicleId,
                            it.name,
                            it.localPath
                        )
                    )
                }

                withContext(context = Dispatchers.Main) {
                    callback?.onResult(Result.success<Any?>(null))
                }
            } catch (exception: IOException) {
                withContext(context = Dispatchers.Main) {
                    callback?.onResult(Result.errorMessage<Any>(exception.message))
                }
            }
        }
    }

    fun updateVideos(videos: List<VideoEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            videosRepository.updateVideos(videos)
        }
    }

    /**
     * Suspends without switching context, so the caller chooses the dispatcher.
     */
    suspend fun saveVideo(video: VideoEntity) = videosRepository.insertVideo(video)

    class Factory(
        private val userId: String,
        private val vehicleId: String,
        private val profileId: String
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and this view model is always built, so requesting any other
            // class fails at the unchecked cast's use site.
            return VideoRecordingViewModel(
                userId = userId,
                vehicleId = vehicleId,
                profileId = profileId
            ) as T
        }
    }
}
